/*
 * Models a response with an integer code, a message and a list of DataEntity records, each a set
 * of string fields for one doctor entry. Instances are filled through setters and read back
 * through getters. Nothing is parsed or checked, so prices, counts and scores stay in text form,
 * and the data list is null until setData is called.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

/**
 * 家庭医生
 */
public class FamilyEntity {

    /**
     * Stays 0 until setCode runs; no meaning is assigned to it here.
     */
    private int code;
    private String msg;

    /**
     * A list rather than a single record; for callers, null and empty are distinct states.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this entity.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested class, usable without an outer FamilyEntity instance.
     */
    public static class DataEntity {
        private String doct_id;
        private String doct_name;
        private String more_url;
        private String depart_name;
        private String photo;
        private String service_num;
        private String service_score;
        private String title;
        private String status;
        private String hospital;
        private String goodat;
        /**
         * week_price and month_price are independent strings; neither is derived from the other
         * here.
         */
        private String week_price;
        private String month_price;

        /**
         * Setters assign without validation, so null or empty text is kept as given.
         */
        public void setDoct_id(String doct_id) {
            this.doct_id = doct_id;
        }

        public void setDoct_name(String doct_name) {
            this.doct_name = doct_name;
        }

        public void setMore_url(String more_url) {
            this.more_url = more_url;
        }

        public void setDepart_name(String depart_name) {
            this.depart_name = depart_name;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setService_num(String service_num) {
            this.service_num = service_num;
        }

        public void setService_score(String service_score) {
            this.service_score = service_score;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setGoodat(String goodat) {
            this.goodat = goodat;
        }

        public void setWeek_price(String week_price) {
            this.week_price = week_price;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        /**
         * Getters return the stored values unchanged, null included.
         */
        public String getDoct_id() {
            return doct_id;
        }

        public String getDoct_name() {
            return doct_name;
        }

        public String getMore_url() {
            return more_url;
        }

        public String getDepart_name() {
            return depart_name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getService_num() {
            return service_num;
        }

        public String getService_score() {
            return service_score;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getHospital() {
            return hospital;
        }

        public String getGoodat() {
            return goodat;
        }

        public String getWeek_price() {
            return week_price;
        }

        public String getMonth_price() {
            return month_price;
        }
    }
}
