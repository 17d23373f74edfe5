/*
 * Plain mutable holder of five string fields that describe an article, each with a getter and
 * setter and no validation or conversion. The creation time is kept as text rather than a number,
 * and every field stays null until it is set.
 */
package com.caldenex.askxywy.domain.news.model;

public class NewsExtraInfo {

    private String title;

    private String mediaName;

    private String articleId;

    private String photoUrl;

    private String createTime;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaName() {
        return this.mediaName;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
