/*
 * A doctor list result. data is a plain List of DataBean entries, each one doctor with name,
 * photo, hospital, department, job title, skills and counts, all held as Strings.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class ChangeDoctorList1705Entity {

    /**
     * The list itself, with no wrapper object around it; it can be null.
     */
    private List<ChangeDoctorList1705Entity.DataBean> data;

    public List<ChangeDoctorList1705Entity.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * ask_amount and buy_nums are Strings, so they must be parsed before any arithmetic, with
         * null and non-numeric text handled.
         */
        private String ask_amount;
        private String buy_nums;
        private String depaPname;
        private String did;
        private String good_at;
        private String hsptName;
        private String hsptRage;
        private String jobTitleName;
        private String name;
        private String photo;

        public String getAsk_amount() {
            return ask_amount;
        }

        public String getBuy_nums() {
            return buy_nums;
        }

        public String getDepaPname() {
            return depaPname;
        }

        public String getDid() {
            return did;
        }

        public String getGood_at() {
            return good_at;
        }

        public String getHsptName() {
            return hsptName;
        }

        public String getHsptRage() {
            return hsptRage;
        }

        public String getJobTitleName() {
            return jobTitleName;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }
    }

}
