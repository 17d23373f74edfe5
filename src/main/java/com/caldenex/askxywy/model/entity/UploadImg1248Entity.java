/*
 * Parse type of XywyApi.uploadImage: the answer's data object and the one url it holds.
 */
package com.caldenex.askxywy.model.entity;

public class UploadImg1248Entity {

    private UploadImg1248Entity.DataBean data;

    public UploadImg1248Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

}
