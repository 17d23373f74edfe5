package com.caldenex.doc.model;

import org.json.JSONObject;

/** A day on which an expert takes appointments: the slot the booking screen reads as a ScheduleTime. */
public class PlusTimeInfo extends ScheduleTime {

    public PlusTimeInfo(JSONObject json) {
        super(json);
    }

    public String getState() {
        return json.optString("state", "");
    }
}
