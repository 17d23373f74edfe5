package com.caldenex.ask.model;

import android.content.Context;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Questions related to a drug. */
public class QuestionLoader extends RemoteList {

    final Context context;
    /** "3": questions about a drug. */
    public String type = "3";

    public QuestionLoader(Context context) {
        this.context = context;
    }

    public boolean load(String drugName) {
        return fetch(AskServer.apiHost, "question/related", params("type", type, "keyword", drugName));
    }

    public long getId(int i) {
        return entry(i).optLong("id", 0L);
    }

    public String getTitle(int i) {
        return str(i, "title");
    }

    public String getContent(int i) {
        return str(i, "content");
    }

    public String getTime(int i) {
        return str(i, "time");
    }
}
