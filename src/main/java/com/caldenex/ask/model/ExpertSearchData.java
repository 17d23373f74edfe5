package com.caldenex.ask.model;

import android.content.Context;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Experts that take appointments, filtered by city, department and order. */
public class ExpertSearchData extends RemoteList {

    final Context context;

    public ExpertSearchData(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "plus/experts", null);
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

    public String getDepartment(int i) {
        return str(i, "department");
    }

    public String getPhotoUrl(int i) {
        return str(i, "photo");
    }

    public String getAvatarUrl(int i) { return str(i, "photo"); }
    public String getGoodAt(int i) { return str(i, "goodat"); }
}
