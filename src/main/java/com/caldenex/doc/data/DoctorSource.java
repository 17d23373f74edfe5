package com.caldenex.doc.data;

import android.content.Context;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Doctors who treat an illness of a department. */
public class DoctorSource extends RemoteList {

    final Context context;

    public DoctorSource(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "doctor/bydepartment", null);
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getName(int i) {
        return str(i, "name");
    }

    public String getTitle(int i) {
        return str(i, "title");
    }

    public String getHospital(int i) {
        return str(i, "hospital");
    }

    public String getPhotoUrl(int i) {
        return str(i, "photo");
    }

    public String getGoodAt(int i) {
        return str(i, "goodat");
    }

    public String getAvatarUrl(int i) { return str(i, "photo"); }
    public String getDepartment(int i) { return str(i, "department"); }
}
