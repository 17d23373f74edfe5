/*
 * Models a search result as data holding a list of ItemsEntity records, each with ten String
 * fields including id, name, img and hosname. Values are read through getters only and the classes
 * define no setters, so any field not assigned from outside stays null. getItems() hands back the
 * stored list itself rather than a copy, so changes made through it alter this object.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class DoctorSearchResultEntity {

    private DoctorSearchResultEntity.DataEntity data;

    public DoctorSearchResultEntity.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<DoctorSearchResultEntity.DataEntity.ItemsEntity> items;

        public List<DoctorSearchResultEntity.DataEntity.ItemsEntity> getItems() {
            return items;
        }

        public static class ItemsEntity {

            /**
             * Every field here, id included, is a String, so numeric comparison or sorting on
             * these values needs parsing first.
             */
            private String cout;
            private String dep;
            private String ftitl;
            private String hoslevl;
            private String hosname;
            private String id;
            private String img;
            private String name;
            private String pro;
            private String titl;

            public String getCout() {
                return cout;
            }

            public String getDep() {
                return dep;
            }

            public String getFtitl() {
                return ftitl;
            }

            public String getHoslevl() {
                return hoslevl;
            }

            public String getHosname() {
                return hosname;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getPro() {
                return pro;
            }

            public String getTitl() {
                return titl;
            }
        }

    }

}
