/*
 * Gives read-only access to one appointment held as a JSON object. Each getter reads one key and
 * falls back to an empty string, so none of them returns null.
 */
package com.caldenex.doc.model;

import org.json.JSONObject;

/** An appointment the user has made. */
public class PlusRecord {

    JSONObject json;

    public PlusRecord(JSONObject json) {
        // A null argument becomes an empty object, so every getter then returns "" instead of
        // throwing.
        this.json = json == null ? new JSONObject() : json;
    }

    public String getId() {
        return json.optString("id", "");
    }

    public String getDoctorName() {
        // The key is "docname"; a number stored under any of these keys comes back as its decimal
        // text.
        return json.optString("docname", "");
    }

    public String getHospital() {
        return json.optString("hospital", "");
    }

    public String getDepartment() {
        return json.optString("department", "");
    }

    public String getTime() {
        return json.optString("time", "");
    }

    public String getStatus() {
        return json.optString("status", "");
    }

    public String getPatient() {
        return json.optString("patient", "");
    }
}
