/*
 * Wraps a data object holding a list of id and name string pairs.
 */
package com.caldenex.askxywy.model.entity;

public class HospitalListEntity {

    private HospitalListEntity.DataBean data;

    public HospitalListEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Inside this class the name List means the nested class, so the collection type must be
         * written in full as java.util.List.
         */
        private java.util.List<HospitalListEntity.List> list;

        public java.util.List<HospitalListEntity.List> getList() {
            return list;
        }
    }

    public static class List {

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
