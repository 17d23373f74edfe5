/*
 * Holds a response whose data is a list of DataBean records, each describing one media entry with
 * id, intro, logo and name plus a follow_time string. The classes expose only getters and assign
 * nothing, so absent values stay null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class Entity1906 {

    private List<Entity1906.DataBean> data;

    public List<Entity1906.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String follow_time;
        private String media_id;
        private String media_intro;
        private String media_logo;
        private String media_name;

        public String getFollow_time() {
            return follow_time;
        }

        public String getMedia_id() {
            return media_id;
        }

        public String getMedia_intro() {
            return media_intro;
        }

        public String getMedia_logo() {
            return media_logo;
        }

        public String getMedia_name() {
            return media_name;
        }
    }

}
