/*
 * Fetches the session user's telephone-doctor orders from the API host, wraps each fetched entry
 * as an OrderItem in orders, and serves the per-index fields a list screen shows. Call load first;
 * every getter indexes orders and throws for an index outside it.
 */
package com.caldenex.ask.b;

import android.app.Activity;

import com.caldenex.ask.d.OrderItem;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/** The user's telephone-doctor orders, as {@link OrderItem}s. */
public class PhoneDoctorData extends RemoteList {

    final Activity activity;
    public List orders = new ArrayList();

    public PhoneDoctorData(Activity activity) {
        this.activity = activity;
    }

    public boolean load() {
        // On a failed fetch, orders keeps its previous list.
        if (!fetch(AskServer.apiHost, "phonedoctor/mine", params("userid", String.valueOf(UserSession.getUserId())))) return false;
        orders = new ArrayList();
        for (int i = 0; i < entries.size(); i++) orders.add(new OrderItem(entries.get(i)));
        return true;
    }

    private com.caldenex.ask.d.OrderItem order(int i) { return (com.caldenex.ask.d.OrderItem) orders.get(i); }

    public String getDoctorName(int i) { return order(i).getDoctorName(); }
    public String getHospital(int i) { return order(i).getHospital(); }
    public String getDepartment(int i) { return order(i).getDepartment(); }
    public String getTime(int i) { return order(i).getTime(); }
    /**
     * Returns the order's "photo" value through OrderItem.getPhotoUrl.
     */
    public String getAvatarUrl(int i) { return order(i).getPhotoUrl(); }
}
