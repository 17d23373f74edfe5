/*
 * One image's URL with its width and height as strings. It is Serializable, so models that hold
 * lists of these images can be serialized too.
 */
package com.caldenex.askxywy.community.model;

import java.io.Serializable;

public class ImageModel implements Serializable {

    private String height;
    private String img_url;
    private String width;

    public String getHeight() {
        return height;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getWidth() {
        return width;
    }
}
