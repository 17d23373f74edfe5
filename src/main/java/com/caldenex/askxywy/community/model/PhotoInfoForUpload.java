/*
 * Pairs a picked local photo with the url, width and height of its network copy.
 */
package com.caldenex.askxywy.community.model;

import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.io.Serializable;

public class PhotoInfoForUpload implements Serializable {

    /**
     * When this object is serialized and photoInfo is non-null, PhotoInfo must also be
     * Serializable.
     */
    private PhotoInfo photoInfo;
    /**
     * Starts non-null, so the getter returns non-null until null is set.
     */
    private String netImageUrl = "";
    private int netWidth;
    private int netHeight;

    public int getNetHeight() {
        return netHeight;
    }

    public void setNetHeight(int netHeight) {
        this.netHeight = netHeight;
    }

    public int getNetWidth() {
        return netWidth;
    }

    public void setNetWidth(int netWidth) {
        this.netWidth = netWidth;
    }

    public PhotoInfo getPhotoInfo() {
        return photoInfo;
    }

    public void setPhotoInfo(PhotoInfo photoInfo) {
        this.photoInfo = photoInfo;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }

    public void setNetImageUrl(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }
}
