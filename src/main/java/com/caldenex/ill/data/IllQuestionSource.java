package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** Answered questions about an illness, with the answering doctor's picture. */
public class IllQuestionSource extends RemoteList {

    final Context context;
    final long illnessId;

    public IllQuestionSource(Context context, long illnessId) {
        this.context = context;
        this.illnessId = illnessId;
    }

    /** Page 1 replaces the questions; a later page is added after them. */
    public boolean load(int page) {
        java.util.List<org.json.JSONObject> before = new java.util.ArrayList<org.json.JSONObject>(entries);
        boolean ok = fetch(AskServer.apiHost, "question/byillness", params("id", String.valueOf(illnessId), "page", String.valueOf(page)));
        if (ok && page > 1) {
            before.addAll(entries);
            entries.clear();
            entries.addAll(before);
        }
        return ok;
    }

    public String getTitle(int i) { return str(i, "title"); }
    public String getContent(int i) { return str(i, "content"); }
    public String getAvatarUrl(int i) { return str(i, "photo"); }
    public String getTime(int i) { return str(i, "time"); }
    /** The answering doctor's name and title. */
    public String getExtra(int i) { return str(i, "docname"); }
    public String getId(int i) { return str(i, "id"); }
}
