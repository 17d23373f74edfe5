package com.caldenex.data.model;

public class ImageRecord {

    private String imagePath;
    private String time;

    public String getImagePath() {
        return imagePath;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
