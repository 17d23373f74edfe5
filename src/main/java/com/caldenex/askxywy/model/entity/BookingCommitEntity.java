/*
 * Result of a booking commit: an int code, a msg String and a DataBean holding plus_id. code reads
 * 0 and msg reads null when absent.
 */
package com.caldenex.askxywy.model.entity;

public class BookingCommitEntity {

    private int code;
    private BookingCommitEntity.DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public BookingCommitEntity.DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String plus_id;

        public String getPlus_id() {
            return plus_id;
        }
    }

}
