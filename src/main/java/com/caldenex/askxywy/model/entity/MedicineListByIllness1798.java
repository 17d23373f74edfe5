/*
 * Wraps a data object holding a content string and an info list of entries with id, main image,
 * name and company name.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MedicineListByIllness1798 {

    private MedicineListByIllness1798.DataBean data;

    public MedicineListByIllness1798.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Held at the data level rather than per item, so one value covers the whole info list.
         */
        private String content;
        private List<MedicineListByIllness1798.DataBean.InfoBean> info;

        public String getContent() {
            return content;
        }

        public List<MedicineListByIllness1798.DataBean.InfoBean> getInfo() {
            return info;
        }

        /**
         * Has the same fields as the InfoBean classes of MedicineListByType1797Entity and
         * MedicineSearch1795Entity but is its own type.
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
