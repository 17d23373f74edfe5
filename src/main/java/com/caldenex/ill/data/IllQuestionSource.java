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

    public boolean load(int page) {
        return fetch(AskServer.apiHost, "question/byillness", params("id", String.valueOf(illnessId), "page", String.valueOf(page)));
    }

    public String getTitle(int i) { return str(i, "title"); }
    public String getContent(int i) { return str(i, "content"); }
    public String getAvatarUrl(int i) { return str(i, "photo"); }
    public String getTime(int i) { return str(i, "time"); }
    /** The answering doctor's name and title. */
    public String getExtra(int i) { return str(i, "docname"); }
    public String getId(int i) { return str(i, "id"); }
}
