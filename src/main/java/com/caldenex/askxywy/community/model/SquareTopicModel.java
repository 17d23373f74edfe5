/*
 * One topic of the square list: circle name and icon, author name and photo, subject, content,
 * crnum and an ImageModel list, all held as strings, plus a topTopic flag.
 */
package com.caldenex.askxywy.community.model;

import java.util.ArrayList;

public class SquareTopicModel {

    private String circle_name;
    private String content;
    private String crnum;
    private String icon_url;
    private String id;
    /**
     * image may be null; each entry is an ImageModel.
     */
    private ArrayList<ImageModel> image;
    private String subject;
    /**
     * A primitive boolean, so it stays false unless setIsTopTopic sets it; it is the only field
     * here with a setter.
     */
    private boolean topTopic;
    private String username;
    private String userphoto;

    public String getCircle_name() {
        return circle_name;
    }

    public String getContent() {
        return content;
    }

    public String getCrnum() {
        return crnum;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ImageModel> getImage() {
        return image;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isTopTopic() {
        return topTopic;
    }

    public void setIsTopTopic(boolean topTopic) {
        this.topTopic = topTopic;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }
}
