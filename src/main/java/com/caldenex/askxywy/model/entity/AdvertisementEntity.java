/*
 * Holds one advertisement record as six strings, all supplied together through the constructor and
 * each replaceable later by its setter. Nothing is parsed or checked, so the times and the skip
 * flag keep whatever text form the caller gave. Serializable lets an instance be passed or stored
 * whole.
 */
package com.caldenex.askxywy.model.entity;

import java.io.Serializable;

/**
 * 广告页实体类
 */
public class AdvertisementEntity implements Serializable {

    private String img_url; //启动图图片地址
    private String ad_url; //跳转链接
    private String start_time; //开始时间
    private String end_time; //结束时间
    private String is_skip; //是否可跳过
    private String view_time; //可跳过时间

    /**
     * Takes the six values in field order; since all are strings, swapping two arguments still
     * compiles, so callers must keep this order.
     */
    public AdvertisementEntity(String img_url, String ad_url, String start_time, String end_time, String is_skip, String view_time) {
        this.img_url = img_url;
        this.ad_url = ad_url;
        this.start_time = start_time;
        this.end_time = end_time;
        this.is_skip = is_skip;
        this.view_time = view_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_skip() {
        return is_skip;
    }

    public void setIs_skip(String is_skip) {
        this.is_skip = is_skip;
    }

    public String getView_time() {
        return view_time;
    }

    public void setView_time(String view_time) {
        this.view_time = view_time;
    }
}
