/*
 * Holds a flat list of id and name string pairs, and getData returns the stored list itself, which
 * may be null when nothing filled it.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MedicineClassesFirstLevel1417Entity {

    private List<MedicineClassesFirstLevel1417Entity.DataBean> data;

    public List<MedicineClassesFirstLevel1417Entity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

}
