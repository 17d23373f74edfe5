/*
 * Posts a telephone-doctor order for the signed-in user, then reads the order number, amount and
 * message back from the reply the inherited model holds.
 */
package com.caldenex.ask.model;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

/** Orders a telephone-doctor service; the reply gives the order number and the amount to pay. */
public class OrderModel extends RemoteList {

    /**
     * The user id comes from the session rather than from the caller; the four arguments go out as
     * did, sid, phone and content.
     */
    public boolean submit(String doctorId, String serviceId, String phone, String description) {
        return post(AskServer.apiHost, "phonedoctor/ordersubmit", params("userid", String.valueOf(UserSession.getUserId()),
                "did", doctorId, "sid", serviceId, "phone", phone, "content", description));
    }

    public String getOrderId() { return data().optString("orderid", ""); }
    /**
     * Amount alone defaults to "0" rather than empty, so a missing field reads as nothing to pay.
     */
    public String getAmount() { return data().optString("amount", "0"); }
    public String getMessage() { return reply == null ? "" : reply.optString("msg", ""); }
}
