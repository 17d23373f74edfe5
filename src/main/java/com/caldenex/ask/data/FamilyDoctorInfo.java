/*
 * Fetches one family-doctor order by its id from the API host and reads its fields from the object
 * data() returns, after load succeeds.
 */
package com.caldenex.ask.data;

import android.content.Context;

/** One family-doctor order: the doctor, the price and the order id. */
public class FamilyDoctorInfo extends RemoteList {

    final Context context;

    public FamilyDoctorInfo(Context context) {
        this.context = context;
    }

    public boolean load(String orderId) {
        return fetch(AskServer.apiHost, "familydoctor/orderinfo", params("orderid", orderId));
    }

    public String getOrderId() { return data().optString("orderid", ""); }
    /**
     * The doctor id and the price fall back to "0"; the other fields fall back to the empty
     * string.
     */
    public String getDoctorId() { return data().optString("did", "0"); }
    public String getDoctorName() { return data().optString("docname", ""); }
    public String getPrice() { return data().optString("price", "0"); }
    public String getStatus() { return data().optString("status", ""); }
}
