/*
 * Wraps a top-level list of DataBean entries with qid, replies and title as Strings; getData()
 * returns that list itself, or null if nothing assigned it.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1833 {

    private List<Entity1833.DataBean> data;

    public List<Entity1833.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String qid;
        private String replies;
        private String title;

        public String getQid() {
            return qid;
        }

        public String getReplies() {
            return replies;
        }

        public String getTitle() {
            return title;
        }
    }

}
