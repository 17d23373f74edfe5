/*
 * Fetches "expert/consult" for one consultation. The question's title and content come from the
 * reply's data object. accept adds the data's "messages" array to the entries, so the content,
 * sender and time of each message can be read by index.
 */
package com.caldenex.doc.model;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONArray;
import org.json.JSONObject;

/** One consultation with an expert: the question and the conversation after it. */
public class ConsultDetailData extends RemoteList {

    final Context context;

    public ConsultDetailData(Context context) {
        this.context = context;
    }

    public boolean load(String consultId) {
        return fetch(AskServer.dataHost, "expert/consult", params("id", consultId));
    }

    @Override
    public boolean accept(JSONObject json) {
        if (!super.accept(json)) return false;
        JSONArray a = data().optJSONArray("messages");
        // Non-object messages are skipped, and a missing array leaves only what the base accept
        // put in.
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) entries.add(a.optJSONObject(i));
        return true;
    }

    public String getTitle() { return data().optString("title", ""); }
    public String getContent() { return data().optString("content", ""); }
    public String getMessage(int i) { return str(i, "content"); }
    public String getSender(int i) { return str(i, "sender"); }
    public String getTime(int i) { return str(i, "time"); }

    public String getContent(int i) { return getMessage(i); }
}
