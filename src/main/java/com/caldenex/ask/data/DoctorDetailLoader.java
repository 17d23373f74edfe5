/*
 * Fetches one doctor's detail from the data host by the id fixed at construction, so repeated
 * loads ask for the same doctor. The getters read the object that data() returns, with the empty
 * string for a missing field, and are meant for use after load returns true.
 */
package com.caldenex.ask.data;

import android.content.Context;

/** The doctor who answered a question. */
public class DoctorDetailLoader extends RemoteList {

    final Context context;
    final String doctorId;

    public DoctorDetailLoader(Context context, String doctorId) {
        this.context = context;
        this.doctorId = doctorId;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "doctor/detail", params("id", doctorId));
    }

    public String getName() { return data().optString("name", ""); }
    public String getTitle() { return data().optString("title", ""); }
    public String getHospital() { return data().optString("hospital", ""); }
    public String getDepartment() { return data().optString("department", ""); }
    public String getPhotoUrl() { return data().optString("photo", ""); }
    public String getGoodAt() { return data().optString("goodat", ""); }
    public String getIntroduction() { return data().optString("introduction", ""); }
}
