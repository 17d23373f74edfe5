/*
 * Wraps the JSON object of one picture, which holds a time and an image path. Getters read it with
 * empty-string defaults, and setters write into that same object, so a record built on a server
 * object changes that object in place.
 */
package com.caldenex.data.model;

import org.json.JSONObject;

/** A picture sent in a consultation. */
public class ImageRecord {

    JSONObject json;

    public ImageRecord(JSONObject json) {
        // A null object becomes an empty one, so every getter returns its default instead of
        // failing.
        this.json = json == null ? new JSONObject() : json;
    }

    public String getTime() {
        return json.optString("time", "");
    }

    public String getImagePath() {
        return json.optString("imagepath", "");
    }

    public void setTime(String value) {
        try {
            json.put("time", value);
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

    public ImageRecord() {
        this(null);
    }
}
