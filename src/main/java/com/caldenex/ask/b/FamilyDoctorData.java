/*
 * Asks the familydoctor/mine endpoint for the user id held by UserSession. On success it rebuilds
 * orders from the fetched entries, keeping their order.
 */
package com.caldenex.ask.b;

import android.app.Activity;

import com.caldenex.ask.d.DoctorItem;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/** The family doctors the user has signed, as {@link DoctorItem}s. */
public class FamilyDoctorData extends RemoteList {

    final Activity activity;
    public List orders = new ArrayList();

    public FamilyDoctorData(Activity activity) {
        this.activity = activity;
    }

    public boolean load() {
        // When the fetch fails, load returns false before touching orders, so the previous list
        // stays.
        if (!fetch(AskServer.apiHost, "familydoctor/mine", params("userid", String.valueOf(UserSession.getUserId())))) return false;
        orders = new ArrayList();
        for (int i = 0; i < entries.size(); i++) orders.add(new DoctorItem(entries.get(i)));
        return true;
    }
}
