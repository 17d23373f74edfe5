/*
 * Holds a circle's details: name, description, icon url, creation time, topic and attention
 * counts, the isatten value and a list of TopTopicModel. Each setter stores its argument and each
 * getter returns it as is, with no checks or conversion. So the list from getToplist is the
 * object's own list.
 */
package com.caldenex.askxywy.community.model;

import java.util.List;

public class CircleDetailModel {

    private String circle_name;
    private String circle_desc;
    private String icon_url;
    /**
     * Kept as a String; nothing here parses it.
     */
    private String createtime;
    private int topicnum;
    private int attentnum;
    /**
     * An int rather than a boolean; no value is checked in this class.
     */
    private int isatten;

    /**
     * Null until setToplist is called.
     */
    private List<TopTopicModel> toplist;

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public void setCircle_desc(String circle_desc) {
        this.circle_desc = circle_desc;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setTopicnum(int topicnum) {
        this.topicnum = topicnum;
    }

    public void setAttentnum(int attentnum) {
        this.attentnum = attentnum;
    }

    public void setIsatten(int isatten) {
        this.isatten = isatten;
    }

    public void setToplist(List<TopTopicModel> toplist) {
        this.toplist = toplist;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public String getCircle_desc() {
        return circle_desc;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getTopicnum() {
        return topicnum;
    }

    public int getAttentnum() {
        return attentnum;
    }

    public int getIsatten() {
        return isatten;
    }

    public List<TopTopicModel> getToplist() {
        return toplist;
    }

}
