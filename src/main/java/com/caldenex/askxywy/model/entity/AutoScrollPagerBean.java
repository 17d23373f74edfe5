/*
 * One pager item with image, name and web URL Strings. All three can be set, but name has no
 * getter in this class.
 */
package com.caldenex.askxywy.model.entity;

public class AutoScrollPagerBean {

    private String img;
    private String name;
    private String weburl;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
