/*
 * Holds a top-level list of DataBean entries, each with qid, rcon and title as Strings, the same
 * fields as Entity1822's QuesListBean but in a separate type.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1834 {

    private List<Entity1834.DataBean> data;

    public List<Entity1834.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String qid;
        private String rcon;
        private String title;

        public String getQid() {
            return qid;
        }

        public String getRcon() {
            return rcon;
        }

        public String getTitle() {
            return title;
        }
    }

}
