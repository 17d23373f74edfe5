/*
 * Wraps a data object whose info list holds entries with id, main image, name and company name
 * strings; unlike MedicineListByIllness1798 it has no content field.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MedicineListByType1797Entity {

    private MedicineListByType1797Entity.DataBean data;

    public MedicineListByType1797Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MedicineListByType1797Entity.DataBean.InfoBean> info;

        /**
         * Returns the stored list itself, and both this and getData() may be null.
         */
        public List<MedicineListByType1797Entity.DataBean.InfoBean> getInfo() {
            return info;
        }

        /**
         * A separate type from the identically shaped InfoBean classes elsewhere, so each list
         * keeps its own element type.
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
