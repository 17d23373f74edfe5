/*
 * A doctor list result. The outer object wraps a DataBean whose list holds ListBean entries, each
 * one doctor with hospital, job, subject, score and counts. Every value is read through a getter,
 * and any of them can be null.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class DoctorHot1765Entity {

    private DoctorHot1765Entity.DataBean data;

    public DoctorHot1765Entity.DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null or empty, so read getData() and then getList() with null checks.
         */
        private List<DoctorHot1765Entity.DataBean.ListBean> list;

        public List<DoctorHot1765Entity.DataBean.ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String amount;
            private String did;
            /**
             * The only int field in ListBean, which reads 0 when absent. The others, including
             * amount, h_num and score, are Strings that need parsing before any arithmetic.
             */
            private int diff;
            private String h_num;
            private String hosp_level;
            private String hospital;
            /**
             * A String rather than a boolean, so callers compare its text.
             */
            private String is_star;
            private String job;
            private String paper;
            private String photo;
            private String realname;
            private String score;
            private String speciality;
            private String subject;

            public String getAmount() {
                return amount;
            }

            public String getDid() {
                return did;
            }

            public int getDiff() {
                return diff;
            }

            public String getH_num() {
                return h_num;
            }

            public String getHosp_level() {
                return hosp_level;
            }

            public String getHospital() {
                return hospital;
            }

            public String getIs_star() {
                return is_star;
            }

            public String getJob() {
                return job;
            }

            public String getPaper() {
                return paper;
            }

            public String getPhoto() {
                return photo;
            }

            public String getRealname() {
                return realname;
            }

            public String getScore() {
                return score;
            }

            public String getSpeciality() {
                return speciality;
            }

            public String getSubject() {
                return subject;
            }
        }

    }

}
