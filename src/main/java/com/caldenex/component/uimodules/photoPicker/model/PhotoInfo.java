/*
 * Data for one photo (a local file path, a web address, its size and flags), serializable so that
 * lists of it can travel in intent extras between screens.
 */
package com.caldenex.component.uimodules.photoPicker.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    private int height;
    public boolean isUpdate;
    /**
     * Can be set directly or through setNetWorkUrl; the preview adapter uses it only when
     * photoPath is empty.
     */
    public String netWorkUrl;
    private String photoPath;
    private boolean selected;
    private int width;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getNetWorkUrl() {
        return netWorkUrl;
    }

    public void setNetWorkUrl(String netWorkUrl) {
        this.netWorkUrl = netWorkUrl;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The setter for selected is named setIsSelected, not setSelected.
     */
    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
