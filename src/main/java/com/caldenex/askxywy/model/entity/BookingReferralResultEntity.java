/*
 * Result that carries an int code and a DataBean, whose list holds BookingReferralEntity rows;
 * that list can be null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class BookingReferralResultEntity {

    private int code;
    private BookingReferralResultEntity.DataBean data;

    public int getCode() {
        return code;
    }

    public BookingReferralResultEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BookingReferralEntity> list;

        public List<BookingReferralEntity> getList() {
            return list;
        }
    }

}
