/*
 * Parse type of XywyApi.getVideoList: data is a list with one DataEntity for each video entry in
 * the answer.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class VideoListEntity {

    private List<VideoListEntity.DataEntity> data;

    public List<VideoListEntity.DataEntity> getData() {
        return data;
    }

    /**
     * Each entry holds four read-only texts: id, img, name and url.
     */
    public static class DataEntity {

        private String id;
        private String img;
        private String name;
        private String url;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

}
