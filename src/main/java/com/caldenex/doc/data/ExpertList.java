/*
 * Pages through the experts for one illness from "expert/byillness" and merges later pages onto
 * the earlier ones. The raw first-page reply is kept in "expert_cache", keyed by illness id.
 * loadCached feeds that reply through take as well, so cached and live pages parse alike. take
 * records the reply's total, which isAllLoaded compares with the number of entries held.
 */
package com.caldenex.doc.data;

import android.content.Context;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Experts for an illness, page by page; the first page of each illness is cached so that the
 * screen can show it at once.
 */
public class ExpertList extends RemoteList {

    private long illnessId;
    private int total;

    /** Shows the cached first page of the illness; false when there is none. */
    public boolean loadCached(long illnessId) {
        this.illnessId = illnessId;
        String s = MyApplication.getContext().getSharedPreferences("expert_cache", Context.MODE_PRIVATE).getString(String.valueOf(illnessId), null);
        if (s == null) return false;
        try {
            return take(new JSONObject(s));
        } catch (JSONException e) {
            return false;
        }
    }

    public boolean load(long illnessId, int page) {
        this.illnessId = illnessId;
        JSONObject json = AskServer.get(AskServer.dataHost, "expert/byillness", params("id", String.valueOf(illnessId),
                "page", String.valueOf(page)));
        // Only a page-1 reply with code 0 is cached; a failed reply or a later page leaves the
        // cache as it was.
        if (page == 1 && json != null && json.optInt("code", -1) == 0) {
            MyApplication.getContext().getSharedPreferences("expert_cache", Context.MODE_PRIVATE).edit().putString(String.valueOf(illnessId), json.toString()).commit();
        }
        if (page == 1) return take(json);
        // The entries held are saved before take runs. Whatever accept leaves in entries counts as
        // the new page and is appended to the saved copy; on failure, only the saved copy is put
        // back. For example, 20 held plus a page of 20 gives 40.
        java.util.List<JSONObject> before = new java.util.ArrayList<JSONObject>(entries);
        boolean ok = take(json);
        if (ok) before.addAll(entries);
        entries.clear();
        entries.addAll(before);
        return ok;
    }

    private boolean take(JSONObject json) {
        if (!accept(json)) return false;
        // A reply without "total" falls back to the number of entries just accepted.
        total = json.optInt("total", entries.size());
        return true;
    }

    public boolean isAllLoaded() {
        // A total of 0 reads as fully loaded even when nothing is held.
        return entries.size() >= total;
    }

    public String getId(int i) { return str(i, "id"); }
    public String getName(int i) { return str(i, "name"); }
    public String getTitle(int i) { return str(i, "title"); }
    public String getHospital(int i) { return str(i, "hospital"); }
    public String getPhotoUrl(int i) { return str(i, "photo"); }

    public String getAvatarUrl(int i) { return str(i, "photo"); }
    public String getDepartment(int i) { return str(i, "department"); }
    public String getGoodAt(int i) { return str(i, "goodat"); }
}
