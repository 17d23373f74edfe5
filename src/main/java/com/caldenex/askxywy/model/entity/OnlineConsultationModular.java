/*
 * Holds an image url, a main title and a sub title as strings, with getters only.
 */
package com.caldenex.askxywy.model.entity;

public class OnlineConsultationModular {

    private String img_url;
    private String main_title;
    private String sub_title;

    public String getImg_url() {
        return img_url;
    }

    public String getMain_title() {
        return main_title;
    }

    public String getSub_title() {
        return sub_title;
    }
}
