/*
 * Holds a response whose data is a list of DataBean records, each with five strings: id, title,
 * img, media_name and collection_time. Nothing here assigns a field, so any value never filled
 * reads as null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1902 {

    private List<Entity1902.DataBean> data;

    public List<Entity1902.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String collection_time;
        private String id;
        private String img;
        private String media_name;
        private String title;

        public String getCollection_time() {
            return collection_time;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getMedia_name() {
            return media_name;
        }

        public String getTitle() {
            return title;
        }
    }

}
