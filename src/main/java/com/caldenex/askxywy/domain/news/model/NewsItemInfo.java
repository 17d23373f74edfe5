/*
 * Plain mutable holder of a news item's id, title, image URL and link URL as strings, with getters
 * and setters and no validation. Every field stays null until it is set.
 */
package com.caldenex.askxywy.domain.news.model;

public class NewsItemInfo {

    private String id;

    private String title;

    private String imageUrl;

    private String url;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

}
