package com.caldenex.ask.data;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's consultations, with a refresh of the first page and a next page loaded side
 * by side; apply*Data takes the loaded pages over and updateList rebuilds the shown list.
 */
public class ConsultDataManager {

    final Context context;
    final long userId;
    private int page = 1;
    private final List<Consult> shown = new ArrayList<Consult>();
    private List<Consult> refreshed;
    private List<Consult> more;
    private List<Consult> pending = new ArrayList<Consult>();

    public ConsultDataManager(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    private List<Consult> fetch(int p) {
        JSONObject json = AskServer.get(AskServer.apiHost, "consult/mine",
                RemoteList.params("userid", String.valueOf(userId), "page", String.valueOf(p)));
        RemoteList l = new RemoteList();
        if (!l.accept(json)) return null;
        List<Consult> out = new ArrayList<Consult>();
        for (int i = 0; i < l.getCount(); i++) out.add(new Consult(l.entry(i)));
        return out;
    }

    /** Loads the first page; returns the raw reply for parseResultCode, or null. */
    public String loadRefresh() {
        refreshed = fetch(1);
        return refreshed == null ? null : "{\"code\":0}";
    }

    public String loadMore() {
        more = fetch(page + 1);
        return more == null ? null : "{\"code\":0}";
    }

    /** The reply's code (com.caldenex.common.net.ResultCode), -1 when it is not a reply. */
    public int parseResultCode(String result) {
        if (result == null) return -1;
        try {
            return new JSONObject(result).optInt("code", -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    public void applyRefreshData() {
        if (refreshed == null) return;
        pending = new ArrayList<Consult>(refreshed);
        page = 1;
        refreshed = null;
    }

    public void applyMoreData() {
        if (more == null) return;
        pending.addAll(more);
        if (!more.isEmpty()) page++;
        more = null;
    }

    public void updateList() {
        shown.clear();
        shown.addAll(pending);
    }

    public int getCount() {
        return shown.size();
    }

    public Consult getItem(int i) {
        return shown.get(i);
    }

    /** One consultation: its id, doctor, last message, status and whether it is read. */
    public static class Consult {
        final JSONObject json;
        private boolean read;
        private long status;

        Consult(JSONObject json) {
            this.json = json;
            read = json.optInt("isread", 1) == 1;
            status = json.optLong("status", 0L);
        }

        public String getId() { return json.optString("id", ""); }
        public String getDoctorName() { return json.optString("docname", ""); }
        public String getContent() { return json.optString("content", ""); }
        public String getTime() { return json.optString("time", ""); }
        public boolean isRead() { return read; }
        public void setRead(boolean value) { read = value; }
        public long getStatus() { return status; }
        public void setStatus(long value) { status = value; }
    }
}
