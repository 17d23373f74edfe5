/*
 * Answer wrapper whose data carries one image URL; null when absent.
 */
package com.caldenex.oauth.model.entity;

public class ImageEntity {

    private ImageEntity.DataBean data;

    public ImageEntity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

}
