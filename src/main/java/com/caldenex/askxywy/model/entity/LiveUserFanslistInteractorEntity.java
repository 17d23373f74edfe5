/*
 * Holds a list of entries, each pairing a userid and a touserid with a nested UserBean of profile
 * strings. All fields are private with only getters, so they stay null unless something outside
 * the class fills them.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class LiveUserFanslistInteractorEntity {

    private List<LiveUserFanslistInteractorEntity.DataBean> data;

    public List<LiveUserFanslistInteractorEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as a string next to userid, and nothing here compares the two or checks either
         * against user.userid.
         */
        private String touserid;
        private LiveUserFanslistInteractorEntity.DataBean.UserBean user;
        private String userid;

        public String getTouserid() {
            return touserid;
        }

        public LiveUserFanslistInteractorEntity.DataBean.UserBean getUser() {
            return user;
        }

        public String getUserid() {
            return userid;
        }

        /**
         * Has six string fields with getters only; its first field is named lever, and
         * MyFansBean.UserBean uses the same field names but with setters.
         */
        public static class UserBean {

            private String lever;
            private String name;
            private String sex;
            private String state;
            private String synopsis;
            private String userid;

            public String getLever() {
                return lever;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getState() {
                return state;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getUserid() {
                return userid;
            }
        }

    }

}
