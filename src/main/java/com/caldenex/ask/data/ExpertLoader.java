package com.caldenex.ask.data;

import android.content.Context;

/** Experts the recommendation list shows. */
public class ExpertLoader extends RemoteList {

    final Context context;

    public ExpertLoader(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "expert/recommend", null);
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

    public String getGoodAt(int i) {
        return str(i, "goodat");
    }
}
