/*
 * Holds a data part that pairs one doctorinfo record with a list of ListBean entries, each
 * carrying amount, note, photo and username as text. There are no setters or constructors, so each
 * field stays null until something outside the class assigns it. Callers walking
 * getData().getDoctorinfo() or getData().getList() must check each step for null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class DoctorReward1771Entity {

    private DoctorReward1771Entity.DataBean data;

    public DoctorReward1771Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DoctorReward1771Entity.DataBean.DoctorinfoBean doctorinfo;
        private List<DoctorReward1771Entity.DataBean.ListBean> list;

        public DoctorReward1771Entity.DataBean.DoctorinfoBean getDoctorinfo() {
            return doctorinfo;
        }

        public List<DoctorReward1771Entity.DataBean.ListBean> getList() {
            return list;
        }

        public static class DoctorinfoBean {

            private String realname;

            public String getRealname() {
                return realname;
            }
        }

        public static class ListBean {

            /**
             * amount is kept as a String, so any arithmetic on it needs parsing by the caller
             * first.
             */
            private String amount;
            private String note;
            private String photo;
            private String username;

            public String getAmount() {
                return amount;
            }

            public String getNote() {
                return note;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUsername() {
                return username;
            }
        }

    }

}
