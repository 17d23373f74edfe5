/*
 * Wraps the JSON object of one conversation entry, which holds content, time, sender, image path
 * and a follow-up flag. Getters read it with defaults (empty text, flag off), and setters write
 * into the same object the record was built on.
 */
package com.caldenex.data.model;

import org.json.JSONObject;

/** One entry of a question's conversation. */
public class QuestionRecord {

    JSONObject json;

    public QuestionRecord(JSONObject json) {
        // A null object becomes an empty one, so a record made with the no-argument constructor
        // reads as all defaults.
        this.json = json == null ? new JSONObject() : json;
    }

    public String getContent() {
        return json.optString("content", "");
    }

    public String getTime() {
        return json.optString("time", "");
    }

    public String getSender() {
        return json.optString("sender", "");
    }

    public String getImagePath() {
        return json.optString("imagepath", "");
    }

    /**
     * The flag is stored as an integer and only exactly 1 counts, so 0, 2 or a missing key all
     * read as false.
     */
    public boolean isFollowUp() {
        return json.optInt("followup", 0) == 1;
    }

    public void setContent(String value) {
        try {
            json.put("content", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setTime(String value) {
        try {
            json.put("time", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setSender(String value) {
        try {
            json.put("sender", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setImagePath(String value) {
        try {
            json.put("imagepath", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public QuestionRecord() {
        this(null);
    }

    /**
     * Writes 1 or 0, the integer form that isFollowUp compares against.
     */
    public void setFollowUp(boolean value) {
        try {
            json.put("followup", value ? 1 : 0);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
