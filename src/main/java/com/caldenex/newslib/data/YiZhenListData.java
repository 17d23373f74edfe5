/*
 * Pages through the free clinics of one channel, sending the channel id as "cid". load() starts
 * again at page 1, and loadMore() appends the next page to the rows already kept. The getters read
 * one string field of row i.
 */
package com.caldenex.newslib.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Free clinics of a channel, newest first, page by page. */
public class YiZhenListData extends RemoteList {

    final Context context;
    final String channelId;
    /**
     * Last page merged; loadMore() asks for page + 1.
     */
    private int page = 1;

    public YiZhenListData(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public boolean load() {
        page = 1;
        return fetch(AskServer.apiHost, "yizhen/list", params("cid", channelId, "page", "1"));
    }

    public boolean loadMore() {
        // Old rows are saved first. On success the fetched rows are added after them; on failure
        // only the old rows are restored and page does not change.
        List<JSONObject> before = new ArrayList<JSONObject>(entries);
        boolean ok = fetch(AskServer.apiHost, "yizhen/list", params("cid", channelId, "page", String.valueOf(page + 1)));
        if (ok) {
            page++;
            before.addAll(entries);
        }
        entries.clear();
        entries.addAll(before);
        return ok;
    }

    public String getId(int i) { return str(i, "id"); }
    /**
     * Reads the same "id" key as getId(i).
     */
    public String getYiZhenId(int i) { return str(i, "id"); }
    public String getName(int i) { return str(i, "title"); }
    public String getDoctorName(int i) { return str(i, "docname"); }
    public String getPhotoUrl(int i) { return str(i, "photo"); }
    public String getStatus(int i) { return str(i, "status"); }
    public String getStartTime(int i) { return str(i, "starttime"); }

    /**
     * Reads the same "starttime" key as getStartTime(i).
     */
    public String getTime(int i) { return str(i, "starttime"); }
}
