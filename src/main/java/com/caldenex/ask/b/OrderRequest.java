/*
 * Posts order/cancel with the session's user id and the given order id, and returns the result of
 * post.
 */
package com.caldenex.ask.b;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

/** Cancels one of the user's unpaid orders. */
public class OrderRequest extends RemoteList {

    public boolean cancel(String orderId) {
        return post(AskServer.apiHost, "order/cancel", params("userid", String.valueOf(UserSession.getUserId()), "orderid", orderId));
    }
}
