/*
 * Models a booking list response: an int code beside data → list → ListEntity, where each entry is
 * one booking with location, time window, ids, user name and state strings. Callers read code,
 * then walk getData().getList(). Nothing here fills data or list, so both can be null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class FastBookingListEntity {

    /**
     * code is an int, so a response without it reads 0, the same as an explicit 0.
     */
    private int code;
    private FastBookingListEntity.DataEntity data;

    public int getCode() {
        return code;
    }

    public FastBookingListEntity.DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<FastBookingListEntity.DataEntity.ListEntity> list;

        public List<FastBookingListEntity.DataEntity.ListEntity> getList() {
            return list;
        }

        public static class ListEntity {

            private String city;
            private String end_time;
            private String nplus_id;
            private String plus_id;
            private String province;
            private String start_time;
            private String state;
            private String state_name;
            private String todate;
            private String uname;

            public String getCity() {
                return city;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getNplus_id() {
                return nplus_id;
            }

            public String getPlus_id() {
                return plus_id;
            }

            public String getProvince() {
                return province;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getState() {
                return state;
            }

            /**
             * state and state_name are the only fields callers can overwrite, so a list entry's
             * status can be changed in place after loading.
             */
            public void setState(String state) {
                this.state = state;
            }

            /**
             * state_name has a setter but no getter in this class, so no method here returns what
             * is written.
             */
            public void setState_name(String state_name) {
                this.state_name = state_name;
            }

            public String getTodate() {
                return todate;
            }

            public String getUname() {
                return uname;
            }
        }

    }

}
