/*
 * Reads the appointment reply that PlusListModel stored in "plus_cache" under a user id and passes
 * it to accept. After that, the index getters work without any request.
 */
package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

/** The appointments that {@link PlusListModel} loaded last for a user, read while offline. */
public class PlusData extends RemoteList {

    /**
     * Taken from the session when the instance is created; setUserId switches to another user's
     * cache.
     */
    private long userId = UserSession.getUserId();

    public void setUserId(long id) {
        userId = id;
    }

    public void loadLocal() {
        // Cleared first, so a missing or unreadable cache leaves no entries from an earlier load.
        entries.clear();
        String s = MyApplication.getContext().getSharedPreferences("plus_cache", Context.MODE_PRIVATE)
                .getString(String.valueOf(userId), null);
        if (s == null) return;
        try {
            accept(new JSONObject(s));
        } catch (JSONException e) {
            entries.clear();
        }
    }

    /** Doctor, hospital and department, time, status. */
    public String getTitle(int i) { return str(i, "docname"); }
    public String getSubtitle(int i) { return str(i, "hospital") + " " + str(i, "department"); }
    public String getDetail(int i) { return str(i, "time"); }
    public String getExtra(int i) { return str(i, "status"); }
    public String getId(int i) { return str(i, "id"); }

    /**
     * Entry i as a JSON string, which PlusModel parses into a separate object.
     */
    String entryJson(int i) { return entry(i).toString(); }
}
