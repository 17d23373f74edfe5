/*
 * Wraps one JSON object and hands its fields out as strings, with "" when a key is absent.
 */
package com.caldenex.doc.model;

import org.json.JSONObject;

/** An entry of an expert's weekly schedule. */
public class ScheduleItem {

    JSONObject json;

    public ScheduleItem(JSONObject json) {
        // Null input is replaced by an empty object, so the getters never dereference null.
        this.json = json == null ? new JSONObject() : json;
    }

    public String getWeek() {
        return json.optString("week", "");
    }

    public String getHalfDay() {
        return json.optString("halfday", "");
    }

    public String getType() {
        return json.optString("type", "");
    }

    public String getAddress() {
        return json.optString("address", "");
    }
}
