/*
 * Fetches "yizhen/detail" for one clinic after checking connectivity. The clinic's own fields come
 * from the reply's data object. accept appends the data's "questions" array to the entries, so the
 * index getters read the question, answer and time of each one.
 */
package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.base.net.ErrorType;
import com.caldenex.common.util.NetworkChecker;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One free clinic (义诊): its topic, doctor, times (seconds since 1970), description and status
 * (1 coming, 2 running, 3 over), with the questions answered in it.
 */
public class YiZhenDataSource extends RemoteList {

    final Context context;
    final String yiZhenId;

    public YiZhenDataSource(Context context, String yiZhenId) {
        this.context = context;
        this.yiZhenId = yiZhenId;
    }

    public boolean load() {
        // With no connection, no request is made and errorType records the network error for the
        // caller.
        if (!new NetworkChecker(context).isConnected()) {
            errorType = ErrorType.NETWORK_NOT_CONNECT_ERROR;
            return false;
        }
        return fetch(AskServer.apiHost, "yizhen/detail", params("id", yiZhenId));
    }

    @Override
    public boolean accept(JSONObject json) {
        if (!super.accept(json)) return false;
        JSONArray a = data().optJSONArray("questions");
        // Appended after the base accept, so any entries that accept produced stay ahead of the
        // questions; non-object elements are skipped.
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) entries.add(a.optJSONObject(i));
        return true;
    }

    public String getTitle() { return data().optString("title", ""); }
    public String getName() { return data().optString("docname", ""); }
    /**
     * The times and the status default to "0" rather than empty text when the key is missing.
     */
    public String getStartTime() { return data().optString("starttime", "0"); }
    public String getEndTime() { return data().optString("endtime", "0"); }
    public String getDescription() { return data().optString("description", ""); }
    public String getStatus() { return data().optString("status", "0"); }
    public String getPhotoUrl() { return data().optString("photo", ""); }

    public String getQuestion(int i) { return str(i, "question"); }
    public String getAnswer(int i) { return str(i, "answer"); }
    public String getTime(int i) { return str(i, "time"); }
}
