/*
 * Fetches "yizhen/topics" for one clinic id. The overriding accept keeps the base handling and
 * also collects the top-level "featured" array into a separate list. Featured items and regular
 * entries are each indexed from 0, and getTotalCount adds the two sizes.
 */
package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Questions of a past free clinic: the featured ones first, then the others. */
public class TopicsDataSource extends RemoteList {

    final Context context;
    final String yiZhenId;
    private final List<JSONObject> featured = new ArrayList<JSONObject>();

    public TopicsDataSource(Context context, String yiZhenId) {
        this.context = context;
        this.yiZhenId = yiZhenId;
    }

    public boolean load() {
        return fetch(AskServer.apiHost, "yizhen/topics", params("id", yiZhenId));
    }

    @Override
    public boolean accept(JSONObject json) {
        if (!super.accept(json)) return false;
        // Cleared only after the base accept succeeds, so a rejected reply keeps the old featured
        // list.
        featured.clear();
        JSONArray a = json.optJSONArray("featured");
        // Read from the reply object itself, not from its data; non-object elements are skipped,
        // and a missing array leaves the list empty.
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) featured.add(a.optJSONObject(i));
        return true;
    }

    public int getFeaturedCount() { return featured.size(); }
    public int getTotalCount() { return featured.size() + entries.size(); }
    public String getFeaturedTitle(int i) { return featured.get(i).optString("title", ""); }
    public String getFeaturedContent(int i) { return featured.get(i).optString("content", ""); }
    public String getTopicTitle(int i) { return str(i, "title"); }
    public String getTopicContent(int i) { return str(i, "content"); }
}
