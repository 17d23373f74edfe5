package com.caldenex.doc.data;

import android.content.Context;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Experts found by the expert search. */
public class ExpertListData extends RemoteList {

    final Context context;

    public ExpertListData(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "expert/search", null);
    }

    /** Experts matching the typed words, the chosen city and department, in the chosen order. */
    public boolean load(String keyword, String city, String department, String sort) {
        return fetch(AskServer.dataHost, "expert/search",
                params("keyword", keyword, "city", city, "department", department, "sort", sort));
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

    public String getAvatarUrl(int i) { return str(i, "photo"); }
}
