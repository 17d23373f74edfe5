/*
 * Models a response with an integer code, a message and one nested DataEntity record that holds
 * many string fields plus two string lists. Every member is a plain field with a setter and a
 * getter, so instances are filled field by field through setters and read back the same way; no
 * method checks, converts or derives anything. Fields stay null (or zero for code) until set, and
 * the nested record is null until setData is called, so readers must check getData before calling
 * into it.
 */
package com.caldenex.askxywy.model.entity;

import java.util.List;

public class BookingDetailEntity {

    /**
     * Integer status for the response; it stays 0 until setCode runs, and nothing in this class
     * interprets it.
     */
    private int code;
    /**
     * Text message accompanying code; null until set.
     */
    private String msg;
    /**
     * One nested record rather than a list; null until setData is called.
     */
    private DataEntity data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the held record itself, so changes made through its setters are seen by later
     * getData calls.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested class, so it can be created without an enclosing BookingDetailEntity instance;
     * it keeps no link back to the outer object's code or msg.
     */
    public static class DataEntity {

        /**
         * Every scalar field below is a String, including todate_timestamp and age, so any numeric
         * or date use needs parsing by the caller, with null and malformed text handled there.
         */
        private String expert;
        private String expert_pic;
        private String title;
        private String expert_id;
        private String goodat;
        private String hopital;
        private String depart;
        private String reason;
        private String plus_id;
        /**
         * todate and todate_timestamp are stored independently; setting one never updates the
         * other, so the two can disagree if only one is set.
         */
        private String todate;
        private String hospital_address;
        /**
         * state, is_get and is_cancel are separate strings, and nothing in this class ties them
         * together.
         */
        private String state;
        private String is_get;
        private String todate_timestamp;
        private String can_get_date;
        private String addtime;
        private String getdate;
        private String auditdate;
        private String canceltime;
        private String register;
        private String address;
        private String plus_type;
        /**
         * uname through movephone are individual strings with no grouping object, so each must be
         * set on its own.
         */
        private String uname;
        private String sex;
        private String age;
        private String papersnum;
        private String province;
        private String city;
        private String movephone;
        private String isdiagnosis;
        private String objective;
        private String lasthospital;
        private String lastresult;
        private String ill;
        private String is_cancel;
        /**
         * Both lists hold strings and stay null until their setters run, so for callers an empty
         * list and a missing list are different states.
         */
        private List<String> picture;
        private List<String> list;

        /**
         * Setters assign directly with no validation, so null or empty strings are kept as given.
         */
        public void setExpert(String expert) {
            this.expert = expert;
        }

        public void setExpert_pic(String expert_pic) {
            this.expert_pic = expert_pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setExpert_id(String expert_id) {
            this.expert_id = expert_id;
        }

        public void setGoodat(String goodat) {
            this.goodat = goodat;
        }

        public void setHopital(String hopital) {
            this.hopital = hopital;
        }

        public void setDepart(String depart) {
            this.depart = depart;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setPlus_id(String plus_id) {
            this.plus_id = plus_id;
        }

        public void setTodate(String todate) {
            this.todate = todate;
        }

        public void setHospital_address(String hospital_address) {
            this.hospital_address = hospital_address;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setIs_get(String is_get) {
            this.is_get = is_get;
        }

        public void setTodate_timestamp(String todate_timestamp) {
            this.todate_timestamp = todate_timestamp;
        }

        public void setCan_get_date(String can_get_date) {
            this.can_get_date = can_get_date;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setGetdate(String getdate) {
            this.getdate = getdate;
        }

        public void setAuditdate(String auditdate) {
            this.auditdate = auditdate;
        }

        public void setCanceltime(String canceltime) {
            this.canceltime = canceltime;
        }

        public void setRegister(String register) {
            this.register = register;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPlus_type(String plus_type) {
            this.plus_type = plus_type;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setPapersnum(String papersnum) {
            this.papersnum = papersnum;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setMovephone(String movephone) {
            this.movephone = movephone;
        }

        public void setIsdiagnosis(String isdiagnosis) {
            this.isdiagnosis = isdiagnosis;
        }

        public void setObjective(String objective) {
            this.objective = objective;
        }

        public void setLasthospital(String lasthospital) {
            this.lasthospital = lasthospital;
        }

        public void setLastresult(String lastresult) {
            this.lastresult = lastresult;
        }

        public void setIll(String ill) {
            this.ill = ill;
        }

        public void setIs_cancel(String is_cancel) {
            this.is_cancel = is_cancel;
        }

        /**
         * Keeps the caller's list reference itself, so later changes to that list show through
         * getPicture.
         */
        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        /**
         * Handles the reference the same way as setPicture, applied to list.
         */
        public void setList(List<String> list) {
            this.list = list;
        }

        /**
         * Getters return the stored values unchanged, null included.
         */
        public String getExpert() {
            return expert;
        }

        public String getExpert_pic() {
            return expert_pic;
        }

        public String getTitle() {
            return title;
        }

        public String getExpert_id() {
            return expert_id;
        }

        public String getGoodat() {
            return goodat;
        }

        public String getHopital() {
            return hopital;
        }

        public String getDepart() {
            return depart;
        }

        public String getReason() {
            return reason;
        }

        public String getPlus_id() {
            return plus_id;
        }

        public String getTodate() {
            return todate;
        }

        public String getHospital_address() {
            return hospital_address;
        }

        public String getState() {
            return state;
        }

        public String getIs_get() {
            return is_get;
        }

        public String getTodate_timestamp() {
            return todate_timestamp;
        }

        public String getCan_get_date() {
            return can_get_date;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getGetdate() {
            return getdate;
        }

        public String getAuditdate() {
            return auditdate;
        }

        public String getCanceltime() {
            return canceltime;
        }

        public String getRegister() {
            return register;
        }

        public String getAddress() {
            return address;
        }

        public String getPlus_type() {
            return plus_type;
        }

        public String getUname() {
            return uname;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getPapersnum() {
            return papersnum;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getMovephone() {
            return movephone;
        }

        public String getIsdiagnosis() {
            return isdiagnosis;
        }

        public String getObjective() {
            return objective;
        }

        public String getLasthospital() {
            return lasthospital;
        }

        public String getLastresult() {
            return lastresult;
        }

        public String getIll() {
            return ill;
        }

        public String getIs_cancel() {
            return is_cancel;
        }

        /**
         * Returns the stored list itself, so adding to it or clearing it alters this record's
         * contents.
         */
        public List<String> getPicture() {
            return picture;
        }

        /**
         * Returns the stored list itself, shared in the same way as getPicture.
         */
        public List<String> getList() {
            return list;
        }
    }
}
