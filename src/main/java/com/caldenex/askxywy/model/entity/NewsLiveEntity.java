/*
 * Holds a list of entries with amount, cover, name, an int state and a nested UserBean giving a
 * name and a portrait string.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class NewsLiveEntity {

    private List<NewsLiveEntity.DataBean> data;

    public List<NewsLiveEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A string here, although LiveUserLivelistInteractorEntity stores its amount as an int, so
         * code shared between the two must convert.
         */
        private String amount;
        private String cover;
        private String name;
        private int state;
        private NewsLiveEntity.DataBean.UserBean user;

        public String getAmount() {
            return amount;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        public int getState() {
            return state;
        }

        public NewsLiveEntity.DataBean.UserBean getUser() {
            return user;
        }

        /**
         * Has only name and portrait, fewer fields than the other UserBean classes.
         */
        public static class UserBean {

            private String name;
            private String portrait;

            public String getName() {
                return name;
            }

            public String getPortrait() {
                return portrait;
            }
        }

    }

}
