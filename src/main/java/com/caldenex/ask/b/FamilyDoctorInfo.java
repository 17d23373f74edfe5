package com.caldenex.ask.b;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** The family-doctor service of one order, which the unpaid order list pays for. */
public class FamilyDoctorInfo extends RemoteList {

    public boolean load(String orderId) {
        return fetch(AskServer.apiHost, "familydoctor/orderinfo", params("orderid", orderId));
    }

    public String getOrderId() { return data().optString("orderid", ""); }
    public String getDoctorId() { return data().optString("did", ""); }
    public String getDoctorName() { return data().optString("docname", ""); }
    public String getPrice() { return data().optString("price", "0"); }
}
