/*
 * Wraps a data object whose list holds doctor entries, each with eleven string fields such as
 * depart, hospital, name, photo and userid, all read through getters.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class OrderDocList1821 {

    private OrderDocList1821.DataBean data;

    public OrderDocList1821.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrderDocList1821.DataBean.ListBean> list;

        /**
         * Returns the stored list itself, so check both getData() and this for null before
         * iterating.
         */
        public List<OrderDocList1821.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String depart;
            private String evaluation;
            private String goodat;
            private String hospital;
            /**
             * A string, not a boolean, so callers compare its text rather than test it directly.
             */
            private String is_star;
            private String level;
            private String name;
            private String photo;
            /**
             * plus_num and evaluation are also strings, so any count or score use needs parsing,
             * and null is possible.
             */
            private String plus_num;
            private String title;
            private String userid;

            public String getDepart() {
                return depart;
            }

            public String getEvaluation() {
                return evaluation;
            }

            public String getGoodat() {
                return goodat;
            }

            public String getHospital() {
                return hospital;
            }

            public String getIs_star() {
                return is_star;
            }

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPlus_num() {
                return plus_num;
            }

            public String getTitle() {
                return title;
            }

            public String getUserid() {
                return userid;
            }
        }

    }

}
