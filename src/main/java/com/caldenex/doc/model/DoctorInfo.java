/*
 * A read-only view over an expert's JSON object, as DoctorDetailModel builds it from the detail
 * reply. Each getter reads one key with a default of empty text or zero. A null object reads as
 * empty.
 */
package com.caldenex.doc.model;

import org.json.JSONObject;

/** An expert of the appointment service. */
public class DoctorInfo {

    JSONObject json;

    public DoctorInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public long getDocId() {
        // The numeric id; getExpertId reads a different key, "expertid", as text, so the two ids
        // are not interchangeable.
        return json.optLong("docid", 0L);
    }

    public String getExpertId() {
        return json.optString("expertid", "");
    }

    public String getName() {
        return json.optString("name", "");
    }

    public String getTitle() {
        return json.optString("title", "");
    }

    public String getHospital() {
        return json.optString("hospital", "");
    }

    public String getDepartment() {
        return json.optString("department", "");
    }

    public String getEduHistory() {
        return json.optString("eduhistory", "");
    }

    public String getPhotoUrl() {
        return json.optString("photo", "");
    }

    public String getRequirement() {
        return json.optString("requirement", "");
    }

    public String getSpeciality() {
        return json.optString("speciality", "");
    }

    public String getSynopsis() {
        return json.optString("synopsis", "");
    }

    public String getAddress() {
        return json.optString("address", "");
    }

    public int getPlusNum() {
        return json.optInt("plusnum", 0);
    }

    public int getAskNum() {
        return json.optInt("asknum", 0);
    }

    /**
     * Returned as the raw integer, with 0 when the key is missing.
     */
    public int getConsultFlag() {
        return json.optInt("consultflag", 0);
    }
}
