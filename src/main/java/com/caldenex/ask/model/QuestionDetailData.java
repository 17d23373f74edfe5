/*
 * Loads a question by id, then copies its answers into the inherited entries so that the indexed
 * getters read answers by position; the question's own fields come from the reply's data.
 */
package com.caldenex.ask.model;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** A question of the search results with its answers. */
public class QuestionDetailData extends RemoteList {

    public boolean load(String questionId) {
        return fetch(AskServer.apiHost, "question/detail", params("id", questionId));
    }

    public String getTitle() { return data().optString("title", ""); }
    public String getContent() { return data().optString("content", ""); }
    public String getDate() { return data().optString("date", ""); }
    public long getStatus() { return data().optLong("status", 0L); }

    /** Answers are in "answers" of the reply's data. */
    @Override
    public boolean accept(org.json.JSONObject json) {
        // A reply that the base class rejects stops here with false, before any answer is read.
        if (!super.accept(json)) return false;
        org.json.JSONArray a = data().optJSONArray("answers");
        // Elements that are not objects are skipped, so answer positions count objects only: for
        // [obj, 5, obj] entries gains 2.
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) entries.add(a.optJSONObject(i));
        return true;
    }

    public String getAnswer(int i) { return str(i, "content"); }
    public String getDoctorName(int i) { return str(i, "docname"); }

    public int getAnswerCount() { return getCount(); }
}
