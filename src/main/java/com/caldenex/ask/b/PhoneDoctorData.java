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
        if (!fetch(AskServer.apiHost, "phonedoctor/mine", params("userid", String.valueOf(UserSession.getUserId())))) return false;
        orders = new ArrayList();
        for (int i = 0; i < entries.size(); i++) orders.add(new OrderItem(entries.get(i)));
        return true;
    }
}
