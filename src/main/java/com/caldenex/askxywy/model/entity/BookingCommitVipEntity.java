/*
 * Wraps a DataBean whose only value is a url String; getData() can return null.
 */
package com.caldenex.askxywy.model.entity;

public class BookingCommitVipEntity {

    private BookingCommitVipEntity.DataBean data;

    public BookingCommitVipEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

}
