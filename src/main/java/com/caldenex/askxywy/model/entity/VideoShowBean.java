/*
 * Mutable record of one video show, filled field by field through setters, with the owner's
 * details in a nested UserBean. Only amount, cover, createtime, name and state can be read back
 * through getters; the other fields and every UserBean field have setters alone. No setter checks
 * or converts anything: each stores what it gets, null included.
 */
package com.caldenex.askxywy.model.entity;

public class VideoShowBean {

    /**
     * amount and state are the only int fields; every other field is text, createtime included.
     */
    private int amount;
    private String chatroomsid;
    private String cover;
    private String createtime;
    private String id;
    private String name;
    private String rtmp;
    /**
     * state is an int here while UserBean.state is text, so the two cannot be compared without
     * converting one of them.
     */
    private int state;
    /**
     * setUser stores the UserBean reference it is given, so later changes made to that UserBean
     * also show through this object.
     */
    private VideoShowBean.UserBean user;
    private String userid;
    private String vod;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setChatroomsid(String chatroomsid) {
        this.chatroomsid = chatroomsid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUser(VideoShowBean.UserBean user) {
        this.user = user;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVod(String vod) {
        this.vod = vod;
    }

    public static class UserBean {

        private String lever;
        private String name;
        private String sex;
        private String state;
        private String synopsis;
        private String userid;

        public void setLever(String lever) {
            this.lever = lever;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

}
