/*
 * Loads one telephone-service doctor by id from the data host and exposes its profile fields and
 * offered services; each getter falls back to an empty string, or to an empty list, when the field
 * is absent.
 */
package com.caldenex.ask.model;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** A doctor of the telephone service with the services (name, price) it offers. */
public class PhoneDoctorDetail extends RemoteList {

    final Context context;

    public PhoneDoctorDetail(Context context) {
        this.context = context;
    }

    public boolean load(String doctorId) {
        // The doctor id is sent as parameter id, and the boolean from fetch is passed straight
        // back.
        return fetch(AskServer.dataHost, "phonedoctor/detail", params("id", doctorId));
    }

    public String getId() { return data().optString("id", ""); }
    public String getPhoto() { return data().optString("photo", ""); }
    public String getName() { return data().optString("name", ""); }
    public String getTitle() { return data().optString("title", ""); }
    public String getDepartment() { return data().optString("department", ""); }
    public String getTeach() { return data().optString("teach", ""); }
    public String getHospital() { return data().optString("hospital", ""); }
    public String getGoodAt() { return data().optString("goodat", ""); }
    public String getInfo() { return data().optString("info", ""); }

    /** The services (id, name, price) as FeeItems. */
    public List getServices() {
        List list = new ArrayList();
        // optJSONArray yields null when services is missing or not an array; the loop guard then
        // stops at once and the list stays empty.
        JSONArray a = data().optJSONArray("services");
        // Each element goes to FeeItem as it is, so an element that is not an object arrives there
        // as null.
        for (int i = 0; a != null && i < a.length(); i++) list.add(new com.caldenex.ask.entity.FeeItem(a.optJSONObject(i)));
        return list;
    }
}
