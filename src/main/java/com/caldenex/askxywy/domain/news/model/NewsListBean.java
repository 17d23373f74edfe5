/*
 * Plain data holder for one news list entry: ids, comment count and link, media name, photo and
 * thumbnail lists, share text and link, tab, title, type and URL, plus integer and long time and
 * flag fields. It has no logic: every getter returns its field as stored and every setter
 * overwrites it. Several fields have a getter but no setter, so they can only be read through this
 * class's methods.
 */
package com.caldenex.askxywy.domain.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an instance can cross Java serialization; that only works at run time if the
 * list objects stored in photo and thumb are themselves serializable.
 */
public class NewsListBean implements Serializable {

    private String arti_id;
    private String commentList_url;
    private String commentNum;
    /**
     * A long, unlike intime, which is an int, and time, which is a String; the class never
     * converts between them.
     */
    private long createtime;
    private String hot;
    private String id;
    private int intime;
    /**
     * An int, not a boolean; the class puts no limits on its values.
     */
    private int isCollection;
    private String mediaid;
    private String meidaName;
    private int model;
    private List<String> photo;
    private String photo_one;
    private String shareContent;
    private String shareLink;
    private String tab;
    private List<String> thumb;
    private String time;
    private String title;
    private String type;
    private String url;

    public String getArti_id() {
        return arti_id;
    }

    public void setArti_id(String arti_id) {
        this.arti_id = arti_id;
    }

    /**
     * No setter exists for this field, nor for hot, mediaid and type.
     */
    public String getCommentList_url() {
        return commentList_url;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIntime() {
        return intime;
    }

    public void setIntime(int intime) {
        this.intime = intime;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getMediaid() {
        return mediaid;
    }

    public String getMeidaName() {
        return meidaName;
    }

    public void setMeidaName(String meidaName) {
        this.meidaName = meidaName;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public List<String> getPhoto() {
        return photo;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getPhoto; setThumb behaves the same way.
     */
    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public String getPhoto_one() {
        return photo_one;
    }

    public void setPhoto_one(String photo_one) {
        this.photo_one = photo_one;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public void setThumb(List<String> thumb) {
        this.thumb = thumb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
