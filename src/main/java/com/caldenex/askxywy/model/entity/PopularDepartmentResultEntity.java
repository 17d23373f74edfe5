/*
 * Holds a list of DataBean items under data, each mixing four int fields with nine string fields.
 * Getters are the only access, so the values come from reflection or stay at their defaults.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class PopularDepartmentResultEntity {

    private List<PopularDepartmentResultEntity.DataBean> data;

    public List<PopularDepartmentResultEntity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The int fields default to 0 rather than null, so a missing value reads as 0 and cannot
         * be told apart from a real zero.
         */
        private int amount;
        private int diff;
        private int docid;
        private int h_num;
        private String hosp_level;
        private String hospital;
        private String job;
        private String paper;
        private String photo;
        private String realname;
        private String speciality;
        /**
         * starscore is text even though the int fields beside it are numbers, so it must be parsed
         * before any arithmetic.
         */
        private String starscore;
        private String subject;

        public int getAmount() {
            return amount;
        }

        public int getDiff() {
            return diff;
        }

        public int getDocid() {
            return docid;
        }

        public int getH_num() {
            return h_num;
        }

        public String getHosp_level() {
            return hosp_level;
        }

        public String getHospital() {
            return hospital;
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

        public String getSpeciality() {
            return speciality;
        }

        public String getStarscore() {
            return starscore;
        }

        public String getSubject() {
            return subject;
        }
    }

}
