/*
 * Holds a list of entries that each carry only an ad string and an id string, both read through
 * getters with no setters.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MedicineHot1800Entity {

    private List<MedicineHot1800Entity.DataBean> data;

    public List<MedicineHot1800Entity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ad;
        private String id;

        public String getAd() {
            return ad;
        }

        public String getId() {
            return id;
        }
    }

}
