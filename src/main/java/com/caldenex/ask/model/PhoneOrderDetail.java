/*
 * Loads one telephone-doctor order by its order id from the api host and reads its title, status,
 * doctor, price and time, each as a string with an empty default.
 */
package com.caldenex.ask.model;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** One telephone-doctor order. */
public class PhoneOrderDetail extends RemoteList {

    final Context context;

    public PhoneOrderDetail(Context context) {
        this.context = context;
    }

    public boolean load(String orderId) {
        return fetch(AskServer.apiHost, "phonedoctor/order", params("orderid", orderId));
    }

    public String getOrderId() { return data().optString("orderid", ""); }
    public String getTitle() { return data().optString("title", ""); }
    public String getStatus() { return data().optString("status", ""); }
    public String getDoctorId() { return data().optString("did", ""); }
    public String getDoctorName() { return data().optString("docname", ""); }
    /**
     * Price alone defaults to "0", so an order without a price reads as zero rather than blank.
     */
    public String getPrice() { return data().optString("price", "0"); }
    public String getTime() { return data().optString("time", ""); }
}
