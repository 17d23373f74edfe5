/*
 * A mutable wrapper over one consultation message's JSON. Getters read content, time, role, image
 * path and a text-message flag, defaulting to "" or false. Setters write the same keys back, so a
 * message from the no-argument constructor can be filled field by field.
 */
package com.caldenex.ask.model;

import org.json.JSONObject;

/** One message of a consultation. */
public class ChatMessage {

    JSONObject json;

    public ChatMessage(JSONObject json) {
        // The given object is kept, not copied, so the setters also change the caller's JSON.
        this.json = json == null ? new JSONObject() : json;
    }

    public String getContent() {
        return json.optString("content", "");
    }

    public String getTime() {
        return json.optString("time", "");
    }

    public String getRole() {
        return json.optString("role", "");
    }

    public String getImagePath() {
        return json.optString("imagepath", "");
    }

    public boolean isTextMessage() {
        // Only the value 1 counts as a text message; an absent key or any other number gives
        // false.
        return json.optInt("textmessage", 0) == 1;
    }

    public void setContent(String value) {
        try {
            json.put("content", value);
        } catch (org.json.JSONException e) {
            // JSONException is checked; rewrapping it lets callers use the setters without a try
            // block.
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

    public void setRole(String value) {
        try {
            json.put("role", value);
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

    public ChatMessage() {
        this(null);
    }

    public void setTextMessage(boolean value) {
        try {
            // Stored as 1 or 0 to match what isTextMessage reads back.
            json.put("textmessage", value ? 1 : 0);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
