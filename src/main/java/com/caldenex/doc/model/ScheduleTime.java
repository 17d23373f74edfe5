/*
 * Wraps a slot's JSON object and hands its fields out as strings, with "" for a missing key. Since
 * the object is transient, default serialization would drop it, so writeObject stores it as one
 * UTF string and readObject parses it back.
 */
package com.caldenex.doc.model;

import org.json.JSONObject;

/** An appointment slot of an expert; it goes to the booking screen in an intent, its JSON as text. */
public class ScheduleTime implements java.io.Serializable {

    /**
     * Carried only by writeObject and readObject below; without them a deserialized slot would
     * have a null json, and every getter would throw.
     */
    transient JSONObject json;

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

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // writeUTF throws UTFDataFormatException when the encoded text exceeds 65535 bytes, so a
        // very large slot cannot be serialized.
        out.writeUTF(json.toString());
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
        try {
            json = new JSONObject(in.readUTF());
        } catch (org.json.JSONException e) {
            // A parse failure is wrapped so that it fits the IOException this hook declares.
            throw new java.io.IOException(e);
        }
    }
}
