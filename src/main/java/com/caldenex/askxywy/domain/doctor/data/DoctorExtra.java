/*
 * Plain holder for a title, subtitle, note and float score, each with a getter and a setter and no
 * checks; the score is 0 until set.
 */
package com.caldenex.askxywy.domain.doctor.data;

public class DoctorExtra {
    private String title;
    private String subtitle;
    private String note;
    private float score;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
