package com.caldenex.ask.data;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A list the older backend returns as {"code":0,"data":[...]}: the request classes of the older
 * program load it and read its entries by index.
 */
public class RemoteList {

    protected final List<JSONObject> entries = new ArrayList<JSONObject>();
    protected JSONObject reply;
    /** One of com.caldenex.base.net.ErrorType's codes, for the last load. */
    protected int errorType;

    /** GETs the list; true when the server answered with code 0. The entries are replaced. */
    protected boolean fetch(String host, String path, Map<String, String> params) {
        JSONObject json = AskServer.get(host, path, params);
        return acceptOnMainThread(json);
    }

    protected boolean post(String host, String path, Map<String, String> params) {
        return acceptOnMainThread(AskServer.post(host, path, params));
    }

    /** The lists that show the entries read them on the main thread, so a background load replaces them there. */
    private boolean acceptOnMainThread(final JSONObject json) {
        if (Looper.myLooper() == Looper.getMainLooper()) return accept(json);
        FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>() {
            public Boolean call() {
                return accept(json);
            }
        });
        new Handler(Looper.getMainLooper()).post(task);
        try {
            return task.get();
        } catch (Exception e) {
            return false;
        }
    }

    /** Takes a reply that has already been fetched (for example from a cache). */
    public boolean accept(JSONObject json) {
        reply = json;
        if (json == null) {
            errorType = com.caldenex.base.net.ErrorType.SERVER_UNKNOW_ERROR;
            return false;
        }
        if (json.optInt("code", -1) != 0) {
            errorType = com.caldenex.base.net.ErrorType.SERVER_REPLY_FORMAT_ERROR;
            return false;
        }
        errorType = com.caldenex.base.net.ErrorType.NO_ERROR;
        entries.clear();
        JSONArray a = json.optJSONArray("data");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) entries.add(o);
        }
        return true;
    }

    public int getCount() {
        return entries.size();
    }

    public int size() {
        return entries.size();
    }

    public int getErrorType() {
        return errorType;
    }

    protected JSONObject entry(int i) {
        return i >= 0 && i < entries.size() ? entries.get(i) : new JSONObject();
    }

    protected String str(int i, String key) {
        return entry(i).optString(key, "");
    }

    /** The "data" object of a reply that carries one record. */
    protected JSONObject data() {
        JSONObject d = reply == null ? null : reply.optJSONObject("data");
        return d == null ? new JSONObject() : d;
    }

    public static Map<String, String> params(String... keyValues) {
        Map<String, String> m = new java.util.LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put(keyValues[i], keyValues[i + 1]);
        return m;
    }
}
