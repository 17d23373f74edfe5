/*
 * Wraps one order's JSON object and reads its fields by key as strings, with the empty string for
 * a missing key; a null object is replaced by an empty one.
 */
package com.caldenex.ask.d;

import org.json.JSONObject;

/** An order of the user's order lists. */
public class OrderItem {

    JSONObject json;

    public OrderItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getId() {
        return json.optString("id", "");
    }

    public String getOrderId() {
        return json.optString("orderid", "");
    }

    public String getOrderType() {
        return json.optString("ordertype", "");
    }

    /**
     * Amounts come back as text, not numbers, so callers parse them; an absent amount is "" rather
     * than "0".
     */
    public String getPayAmount() {
        return json.optString("payamount", "");
    }

    public String getDiscountAmount() {
        return json.optString("discountamount", "");
    }

    public String getPhotoUrl() {
        return json.optString("photo", "");
    }

    public String getTitle() {
        return json.optString("title", "");
    }

    public String getStatus() {
        return json.optString("status", "");
    }

    /**
     * The doctor's name is under "docname" here, not "name" as in DoctorItem.
     */
    public String getDoctorName() {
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
}
