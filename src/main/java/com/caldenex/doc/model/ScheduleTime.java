package com.caldenex.doc.model;

import org.json.JSONObject;

/** An appointment slot of an expert. */
public class ScheduleTime {

    JSONObject json;

    public ScheduleTime(JSONObject json) {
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

    public String getMoney() {
        return json.optString("money", "");
    }

    public String getAddress() {
        return json.optString("address", "");
    }

    public String getType() {
        return json.optString("type", "");
    }

    public String getDoctorIds() {
        return json.optString("doctorids", "");
    }
}
