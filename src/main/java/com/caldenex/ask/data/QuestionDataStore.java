package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.data.model.QuestionRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One of the user's questions with its conversation: the asker's entries and the doctors' replies. */
public class QuestionDataStore extends RemoteList {

    final Context context;
    final String questionId;
    final boolean familyMode;
    private final List<QuestionRecord> records = new ArrayList<QuestionRecord>();

    public QuestionDataStore(Context context, String questionId, boolean familyMode) {
        this.context = context;
        this.questionId = questionId;
        this.familyMode = familyMode;
    }

    public boolean load() {
        if (!fetch(AskServer.apiHost, familyMode ? "familydoctor/question" : "question/detail", params("id", questionId))) {
            return false;
        }
        records.clear();
        JSONArray a = data().optJSONArray("records");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) records.add(new QuestionRecord(o));
        }
        return true;
    }

    public String getTitle() { return data().optString("title", ""); }
    public String getStatus() { return data().optString("status", ""); }

    public void addRecord(QuestionRecord r) { records.add(r); }
    public QuestionRecord getRecord(int i) { return records.get(i); }
    public int getRecordCount() { return records.size(); }

    public int getReplyCount() {
        int n = 0;
        for (QuestionRecord r : records) if (!"user".equals(r.getSender())) n++;
        return n;
    }

    /** Whether the user may still rate the answer: "0" not yet, "1" rated. */
    public String getCommentState() { return data().optString("commentstate", "0"); }
    public String getReviewState() { return data().optString("reviewstate", "0"); }
    public String getReplyId() { return data().optString("rid", ""); }
    public String getReplyUserId() { return data().optString("did", ""); }
    public String getReplyUserName() { return data().optString("docname", ""); }
}
