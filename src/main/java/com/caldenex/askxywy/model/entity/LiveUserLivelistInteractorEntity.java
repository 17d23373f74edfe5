/*
 * Holds a list of entries, each with counts, a name, stream and cover strings, an int state and a
 * nested UserBean of profile strings. Fields have getters only, so each stays null or 0 unless
 * something outside the class fills it.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class LiveUserLivelistInteractorEntity {

    private List<LiveUserLivelistInteractorEntity.DataBean> data;

    public List<LiveUserLivelistInteractorEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * amount and state are ints here, while NewsLiveEntity stores its amount as a string, so
         * values from the two classes cannot be swapped without conversion; no constant in this
         * class lists the allowed state values.
         */
        private int amount;
        private String chatroomsid;
        private String cover;
        private String createtime;
        private String id;
        private String name;
        /**
         * rtmp, vod, cover and chatroomsid are kept as raw strings, and nothing here validates or
         * builds them.
         */
        private String rtmp;
        private int state;
        private LiveUserLivelistInteractorEntity.DataBean.UserBean user;
        private String userid;
        private String vod;

        public int getAmount() {
            return amount;
        }

        public String getChatroomsid() {
            return chatroomsid;
        }

        public String getCover() {
            return cover;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRtmp() {
            return rtmp;
        }

        public int getState() {
            return state;
        }

        public LiveUserLivelistInteractorEntity.DataBean.UserBean getUser() {
            return user;
        }

        public String getUserid() {
            return userid;
        }

        public String getVod() {
            return vod;
        }

        /**
         * Differs from the fans-list UserBean: its first field is named level rather than lever,
         * and state here is a string although DataBean.state is an int.
         */
        public static class UserBean {

            private String level;
            private String name;
            private String sex;
            private String state;
            private String synopsis;
            private String userid;

            public String getLevel() {
                return level;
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
