/*
 * Holds a list of entries, each with a title, url, ids, times, a comment count and a list of photo
 * strings.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class MyCollectionEntity {

    private List<MyCollectionEntity.DataEntity> data;

    public List<MyCollectionEntity.DataEntity> getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * An int, while commentNum beside it is a string, so the two need different handling when
         * compared or displayed.
         */
        private int collection;
        private String commentNum;
        private String create_time;
        private String id;
        private String media_id;
        /**
         * A list of strings per entry that may be null or empty, and getPhoto returns it without
         * copying.
         */
        private List<String> photo;
        private String title;
        private String url;

        public int getCollection() {
            return collection;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getId() {
            return id;
        }

        public String getMedia_id() {
            return media_id;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

}
