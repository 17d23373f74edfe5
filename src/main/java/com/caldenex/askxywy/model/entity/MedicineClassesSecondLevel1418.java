/*
 * Wraps a data object whose info list holds id and name string pairs, one nesting level deeper
 * than MedicineClassesFirstLevel1417Entity, whose list sits directly under data.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MedicineClassesSecondLevel1418 {

    private MedicineClassesSecondLevel1418.DataBean data;

    public MedicineClassesSecondLevel1418.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MedicineClassesSecondLevel1418.DataBean.InfoBean> info;

        /**
         * Returns the stored list itself, so callers must null-check both getData() and this
         * before iterating.
         */
        public List<MedicineClassesSecondLevel1418.DataBean.InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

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

}
