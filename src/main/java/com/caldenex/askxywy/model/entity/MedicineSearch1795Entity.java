/*
 * Wraps a data object whose info list holds entries with id, main image, name and company name
 * strings.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MedicineSearch1795Entity {

    private MedicineSearch1795Entity.DataBean data;

    public MedicineSearch1795Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MedicineSearch1795Entity.DataBean.InfoBean> info;

        /**
         * Returns the stored list itself, so changes made by a caller show through, and a null
         * must be checked before iterating.
         */
        public List<MedicineSearch1795Entity.DataBean.InfoBean> getInfo() {
            return info;
        }

        /**
         * Its shape matches MedicineListByType1797Entity.DataBean.InfoBean exactly, yet the two
         * classes are unrelated types.
         */
        public static class InfoBean {

            private String id;
            private String imagesMain;
            private String name;
            private String nameCompany;

            public String getId() {
                return id;
            }

            public String getImagesMain() {
                return imagesMain;
            }

            public String getName() {
                return name;
            }

            public String getNameCompany() {
                return nameCompany;
            }
        }

    }

}
