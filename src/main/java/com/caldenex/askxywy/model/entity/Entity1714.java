/*
 * Models a response with an integer code, a message and a nested DataBean that wraps a single
 * doctor record made of string fields. Callers fill it through setters and reach the fields by
 * calling getData, then getDoctor; either step returns null if its setter was never called. Every
 * field of the inner record is a String, so counts or flags in it need parsing by the caller.
 */
package com.caldenex.askxywy.model.entity;

/**
 * 医生信息封装类
 */
public class Entity1714 {

    /**
     * Stays 0 until setCode runs; nothing here interprets it.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it needs no enclosing Entity1714 instance.
     */
    public static class DataBean {

        /**
         * The simple name DoctorBean here resolves to the member class declared just below, which
         * shadows the top-level DoctorBean in the same package; the two types are unrelated and
         * not interchangeable.
         */
        private DoctorBean doctor;

        public DoctorBean getDoctor() {
            return doctor;
        }

        public void setDoctor(DoctorBean doctor) {
            this.doctor = doctor;
        }

        /**
         * Carries the string fields of one doctor. Code outside this class needs the qualified
         * name Entity1714.DataBean.DoctorBean to tell it apart from the top-level class of the
         * same name.
         */
        public static class DoctorBean {
            /**
             * All fields are null until set, and setters assign directly without checks.
             */
            private String did;
            private String ask_amount;
            private String ask_mf;
            private String ask_xs;
            private String ask_zd;
            private String ask_jf;
            private String ask_yy;
            private String ask_bdxs;
            private String ask_hlwyy_amount;
            private String ask_hlwyy;
            private String ask_receive;
            private String closed;

            public String getDid() {
                return did;
            }

            public void setDid(String did) {
                this.did = did;
            }

            public String getAsk_amount() {
                return ask_amount;
            }

            public void setAsk_amount(String ask_amount) {
                this.ask_amount = ask_amount;
            }

            /**
             * The getter and setter for ask_hlwyy_amount sit apart from the field's position but
             * behave like the rest.
             */
            public String getAsk_hlwyy_amount() {
                return ask_hlwyy_amount;
            }

            public void setAsk_hlwyy_amount(String ask_hlwyy_amount) {
                this.ask_hlwyy_amount = ask_hlwyy_amount;
            }

            public String getAsk_mf() {
                return ask_mf;
            }

            public void setAsk_mf(String ask_mf) {
                this.ask_mf = ask_mf;
            }

            public String getAsk_xs() {
                return ask_xs;
            }

            public void setAsk_xs(String ask_xs) {
                this.ask_xs = ask_xs;
            }

            public String getAsk_zd() {
                return ask_zd;
            }

            public void setAsk_zd(String ask_zd) {
                this.ask_zd = ask_zd;
            }

            public String getAsk_jf() {
                return ask_jf;
            }

            public void setAsk_jf(String ask_jf) {
                this.ask_jf = ask_jf;
            }

            public String getAsk_yy() {
                return ask_yy;
            }

            public void setAsk_yy(String ask_yy) {
                this.ask_yy = ask_yy;
            }

            public String getAsk_bdxs() {
                return ask_bdxs;
            }

            public void setAsk_bdxs(String ask_bdxs) {
                this.ask_bdxs = ask_bdxs;
            }

            public String getAsk_hlwyy() {
                return ask_hlwyy;
            }

            public void setAsk_hlwyy(String ask_hlwyy) {
                this.ask_hlwyy = ask_hlwyy;
            }

            public String getAsk_receive() {
                return ask_receive;
            }

            public void setAsk_receive(String ask_receive) {
                this.ask_receive = ask_receive;
            }

            public String getClosed() {
                return closed;
            }

            public void setClosed(String closed) {
                this.closed = closed;
            }
        }
    }
}
