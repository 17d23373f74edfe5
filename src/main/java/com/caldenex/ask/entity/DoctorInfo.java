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
    public String getWeeklyId() { return json.optString("weeklyid", ""); }
    public String getWeeklyPrice() { return json.optString("price1", "0"); }
    public String getMonthlyId() { return json.optString("monthlyid", ""); }
    public String getMonthlyPrice() { return json.optString("price2", "0"); }
}
