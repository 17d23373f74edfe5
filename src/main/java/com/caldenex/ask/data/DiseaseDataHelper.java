package com.caldenex.ask.data;

import android.content.Context;

/** Sections of a disease's description. */
public class DiseaseDataHelper extends RemoteList {

    final Context context;

    public DiseaseDataHelper(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "disease/detail", null);
    }

    public String getTitle(int i) {
        return str(i, "title");
    }

    public String getContent(int i) {
        return str(i, "content");
    }
}
