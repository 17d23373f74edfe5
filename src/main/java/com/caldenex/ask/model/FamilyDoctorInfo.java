package com.caldenex.ask.model;

import org.json.JSONObject;

/** The family doctor the user has just signed: who, and whether the doctor is online. */
public class FamilyDoctorInfo {

    final JSONObject json;

    public FamilyDoctorInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getDoctorId() { return json.optString("did", ""); }
    public String getDoctorName() { return json.optString("docname", ""); }
    public String getStatusName() { return json.optString("status_name", ""); }
    public boolean isOnline() { return json.optInt("online", 0) == 1; }
}
