/*
 * Wraps one doctor's JSON object and reads its fields by key, giving the empty string for any
 * missing key; a null object becomes an empty one, so no getter meets null.
 */
package com.caldenex.ask.d;

import org.json.JSONObject;

/** A family doctor the user has signed. */
public class DoctorItem {

    JSONObject json;

    public DoctorItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getId() {
        return json.optString("id", "");
    }

    public String getName() {
        return json.optString("name", "");
    }

    public String getPhotoUrl() {
        return json.optString("photo", "");
    }

    public String getQid() {
        return json.optString("qid", "");
    }

    /**
     * Writes into the wrapped object itself, which is the same object the caller passed to the
     * constructor; the checked JSONException is rethrown unchecked.
     */
    public void setQid(String value) {
        try {
            json.put("qid", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Reads the same "name" key as getName; likewise getAvatarUrl reads the same "photo" key as
     * getPhotoUrl.
     */
    public String getDoctorName() {
        return json.optString("name", "");
    }

    public String getHospital() {
        return json.optString("hospital", "");
    }

    public String getDepartment() {
        return json.optString("department", "");
    }

    /** When the signed service ends. */
    public String getEndTime() {
        return json.optString("endtime", "");
    }

    public String getAvatarUrl() {
        return json.optString("photo", "");
    }
}
