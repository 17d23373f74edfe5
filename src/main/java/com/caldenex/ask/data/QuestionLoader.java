package com.caldenex.ask.data;

import android.content.Context;

/** Questions like the user's, or related to a drug (type 3). */
public class QuestionLoader extends RemoteList {

    final Context context;
    /** "1" questions like the user's, "3" questions about a drug. */
    public String type = "1";

    public QuestionLoader(Context context) {
        this.context = context;
    }

    public boolean load(String keyword) {
        return fetch(AskServer.apiHost, "question/related", params("type", type, "keyword", keyword));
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

    public long getStatus(int i) {
        return entry(i).optLong("status", 0L);
    }

    public String getTime(int i) { return str(i, "time"); }
}
