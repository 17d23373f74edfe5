package com.caldenex.ask.data;

import android.content.Context;

/** Experts found for a hot word or keyword. */
public class ExpertSearchData extends RemoteList {

    final Context context;

    public ExpertSearchData(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "expert/search", null);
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
