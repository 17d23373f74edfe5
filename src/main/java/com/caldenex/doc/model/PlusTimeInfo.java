package com.caldenex.doc.model;

import org.json.JSONObject;

/** A day on which an expert takes appointments. */
public class PlusTimeInfo {

    JSONObject json;

    public PlusTimeInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getTime() {
        return json.optString("time", "");
    }

    public String getWeek() {
        return json.optString("week", "");
    }

    public String getHalfDay() {
        return json.optString("halfday", "");
    }

    public String getState() {
        return json.optString("state", "");
    }
}
