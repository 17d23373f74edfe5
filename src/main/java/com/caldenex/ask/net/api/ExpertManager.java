package com.caldenex.ask.net.api;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Experts the hospital home tab recommends. */
public class ExpertManager extends RemoteList {

    final Context context;

    public ExpertManager(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "expert/recommend", null);
    }

    public String getId(int i) { return str(i, "id"); }
    public String getName(int i) { return str(i, "name"); }
    public String getTitle(int i) { return str(i, "title"); }
    public String getHospital(int i) { return str(i, "hospital"); }
    public String getDepartment(int i) { return str(i, "department"); }
    public String getPhotoUrl(int i) { return str(i, "photo"); }
}
