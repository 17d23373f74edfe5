/*
 * Holds one evaluation row for display: reviewer name, time text, content and a float score. The
 * presenter fills it from the server entity, setting the score to the larger of two rating values,
 * and EstimateListActivity reads it when binding a row.
 */
package com.caldenex.askxywy.domain.estimate.model;

public class EstimateItem {

    private String username;
    private String time;
    /**
     * Defaults to 0 when unset, which the list shows as its lowest star band.
     */
    private float score;
    private String content;

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
