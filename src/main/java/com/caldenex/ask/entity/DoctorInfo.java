package com.caldenex.ask.entity;

import org.json.JSONObject;

/** A family doctor and the prices of its weekly and monthly service. */
public class DoctorInfo {

    final JSONObject json;

    public DoctorInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getId() { return json.optString("id", ""); }
    public String getName() { return json.optString("name", ""); }
    public String getTitle() { return json.optString("title", ""); }
    public String getHospital() { return json.optString("hospital", ""); }
    public String getPhoto() { return json.optString("photo", ""); }
}
