/*
 * Holds one reply in a question thread, kept in QueryDetail's answerdata list, as plain fields
 * with getters and setters that store and return values unchanged. Besides the reply content it
 * carries fields with explicit defaults: tag starts at -1, sendStatus at 0 and sendLocalPicutre at
 * an empty string, so a freshly built reply has known values there even when no setter is called.
 * The class is Serializable, so a reply can be written by Java object serialization as long as its
 * field values can be.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every non-transient field, so the List stored by setPicutres must
 * itself be serializable or writing the reply throws NotSerializableException.
 */
public class QueryReply implements Serializable{
    
    private String rid;
    private String ruid;
    private String detail;
    private String createtime;
    private String type;
    private String nickname;
    private String job;
    private String hospital;
    private String photo;
    private List<String> picutres;
    private int good;
    private int complaint;
    /**
     * grade_p is an int and grade_g a String; they are separate fields, so setting one leaves the
     * other unchanged.
     */
    private int grade_p;
    private String grade_g;
    private int iszj;
    private String zjid;
    private String dcurl;
    /**
     * Defaulting to -1 rather than Java's 0 lets code tell a reply whose tag was never set from
     * one given tag 0.
     */
    private int tag = -1;
    private String intime;
    /**
     * sendStatus defaults to 0 and sendLocalPicutre to an empty string; no other member reads or
     * changes them, so their meaning comes entirely from callers that set them.
     */
    private int sendStatus = 0;
    private String sendLocalPicutre = "";

    public String getSendLocalPicutre() {
        return sendLocalPicutre;
    }

    public void setSendLocalPicutre(String sendLocalPicutre) {
        this.sendLocalPicutre = sendLocalPicutre;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getDcurl() {
        return dcurl;
    }

    public void setDcurl(String dcurl) {
        this.dcurl = dcurl;
    }

    public String getZjid() {
        return zjid;
    }

    public void setZjid(String zjid) {
        this.zjid = zjid;
    }

    public int getIszj() {
        return iszj;
    }

    public void setIszj(int iszj) {
        this.iszj = iszj;
    }

    public String getIntime() {
        return intime;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    /**
     * reply_speed_time and hnum are declared among the accessors but behave like every other
     * field: null until set, stored without change.
     */
    private String reply_speed_time;

    public String getReply_speed_time() {
        return reply_speed_time;
    }

    public void setReply_speed_time(String reply_speed_time) {
        this.reply_speed_time = reply_speed_time;
    }

    private String hnum;

    public String getHnum() {
        return hnum;
    }

    public void setHnum(String hnum) {
        this.hnum = hnum;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setComplaint(int complaint) {
        this.complaint = complaint;
    }

    public void setGrade_p(int grade_p) {
        this.grade_p = grade_p;
    }

    public void setGrade_g(String grade_g) {
        this.grade_g = grade_g;
    }

    public void setPicutres(List<String> picutres) {
        this.picutres = picutres;
    }

    public String getRid() {
        return rid;
    }

    public String getRuid() {
        return ruid;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getJob() {
        return job;
    }

    public String getHospital() {
        return hospital;
    }

    public String getPhoto() {
        return photo;
    }

    public int getGood() {
        return good;
    }

    public int getComplaint() {
        return complaint;
    }

    public int getGrade_p() {
        return grade_p;
    }

    public String getGrade_g() {
        return grade_g;
    }

    public List<String> getPicutres() {
        return picutres;
    }
}
