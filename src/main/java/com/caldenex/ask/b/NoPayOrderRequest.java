/*
 * Fetches order/list for the user id and state given at construction and turns each fetched entry
 * into an OrderItem. getOrders returns the list built by the last successful load.
 */
package com.caldenex.ask.b;

import android.app.Activity;

import com.caldenex.ask.d.OrderItem;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import java.util.ArrayList;
import java.util.List;

/** The user's orders in one state ("2" unpaid, "3" paid), as {@link OrderItem}s. */
public class NoPayOrderRequest extends RemoteList {

    final Activity activity;
    final String userId;
    final String state;
    public List orders = new ArrayList();

    public NoPayOrderRequest(Activity activity, String userId, String state) {
        this.activity = activity;
        this.userId = userId;
        this.state = state;
    }

    public boolean load() {
        if (!fetch(AskServer.apiHost, "order/list", params("userid", userId, "state", state))) return false;
        // A fresh list replaces the old one instead of clearing it, so a list obtained earlier
        // from getOrders keeps its previous orders.
        orders = new ArrayList();
        for (int i = 0; i < entries.size(); i++) orders.add(new OrderItem(entries.get(i)));
        return true;
    }

    public List getOrders() {
        return orders;
    }
}
