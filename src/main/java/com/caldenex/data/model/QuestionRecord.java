package com.caldenex.data.model;

public class QuestionRecord {

    private String content;
    private boolean followUp;
    private String imagePath;
    private String sender;
    private String time;

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollowUp(boolean followUp) {
        this.followUp = followUp;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
