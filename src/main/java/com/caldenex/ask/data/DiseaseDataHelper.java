package com.caldenex.ask.data;

import android.content.Context;

/** Sections of a disease's description. */
public class DiseaseDataHelper extends RemoteList {

    final Context context;

    public DiseaseDataHelper(Context context) {
        this.context = context;
    }

    public boolean load(String diseaseId) {
        return fetch(AskServer.dataHost, "disease/detail", params("id", diseaseId));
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
}
