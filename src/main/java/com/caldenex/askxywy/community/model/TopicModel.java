/*
 * One topic of a list: subject, content, author name and photo, addtime, crnum and images, all
 * held as strings except the images.
 */
package com.caldenex.askxywy.community.model;

import java.util.ArrayList;

public class TopicModel {

    private String addtime;
    private String content;
    private String crnum;
    private String id;
    /**
     * A raw ArrayList: its element type is not checked, so callers must cast each entry
     * themselves.
     */
    private ArrayList image;
    private String subject;
    private String username;
    private String userphoto;

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }

    public String getCrnum() {
        return crnum;
    }

    public String getId() {
        return id;
    }

    public ArrayList getImage() {
        return image;
    }

    public String getSubject() {
        return subject;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphoto() {
        return userphoto;
    }
}
