package com.caldenex.ask.data;

import android.content.Context;

/** Sections of a common disease's description. */
public class DiseaseDataLoader extends RemoteList {

    final Context context;

    public DiseaseDataLoader(Context context) {
        this.context = context;
    }

    public boolean load(String diseaseId) {
        return fetch(AskServer.dataHost, "disease/common", params("id", diseaseId));
    }

    /** The part of the page the section belongs to. */
    public String getType(int i) {
        return str(i, "type");
    }

    public String getTitle(int i) {
        return str(i, "title");
    }

    public String getContent(int i) {
        return str(i, "content");
    }

    public String getReason(int i) {
        return str(i, "reason");
    }
}
