/*
 * Keeps the catalogue as a JSON array of categories, each with a name and an "illnesses" array of
 * objects that have an id and a name. The constructor reads any copy saved on the device; load
 * replaces it from the server and saves it again. Every index lookup falls back to "", 0 or 0L
 * instead of throwing.
 */
package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.AskServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The illness catalogue by category, kept on the device once loaded ("ill_cache" preferences), so
 * that the illness screen works offline after the first load.
 */
public class IllnessLocalStore {

    /**
     * Stays null when there is no context, no saved copy or unreadable saved text, and also until
     * a load succeeds.
     */
    private JSONArray categories;

    public IllnessLocalStore() {
        Context c = MyApplication.getContext();
        // Without an application context the saved copy is not read at all.
        String s = c == null ? null : c.getSharedPreferences("ill_cache", Context.MODE_PRIVATE).getString("catalogue", null);
        if (s != null) {
            try {
                categories = new JSONArray(s);
            } catch (JSONException e) {
                // A corrupt saved copy is treated as no copy, so isLoaded is false and a load can
                // replace it.
                categories = null;
            }
        }
    }

    public boolean isLoaded() {
        // A saved but empty array also counts as not loaded, so callers will fetch again.
        return categories != null && categories.length() > 0;
    }

    /** Asks the server for the catalogue and keeps it; true on success. */
    public boolean load() {
        JSONObject json = AskServer.get(AskServer.dataHost, "illness/catalogue", null);
        // The answer counts only with "code" equal to 0 and an array under "data"; a missing code
        // reads as -1 and fails.
        JSONArray a = json == null || json.optInt("code", -1) != 0 ? null : json.optJSONArray("data");
        // On failure both the categories in memory and the saved copy stay as they were.
        if (a == null) return false;
        categories = a;
        // The catalogue is written to preferences with commit, which writes to disk before
        // returning.
        MyApplication.getContext().getSharedPreferences("ill_cache", Context.MODE_PRIVATE).edit().putString("catalogue", a.toString()).commit();
        return true;
    }

    private JSONObject category(int i) {
        JSONObject o = categories == null ? null : categories.optJSONObject(i);
        // An index out of range, or any lookup before the data exists, gives an empty object, so
        // names become "" and counts 0.
        return o == null ? new JSONObject() : o;
    }

    private JSONObject illness(int i, int j) {
        JSONArray a = category(i).optJSONArray("illnesses");
        JSONObject o = a == null ? null : a.optJSONObject(j);
        // Missing or out-of-range illness entries also fall back to an empty object.
        return o == null ? new JSONObject() : o;
    }

    public int getCategoryCount() { return categories == null ? 0 : categories.length(); }
    public String getCategoryName(int i) { return category(i).optString("name", ""); }

    public int getIllnessCount(int i) {
        JSONArray a = category(i).optJSONArray("illnesses");
        return a == null ? 0 : a.length();
    }

    public String getIllnessName(int i, int j) { return illness(i, j).optString("name", ""); }
    /**
     * A missing or non-numeric id gives 0.
     */
    public long getIllnessId(int i, int j) { return illness(i, j).optLong("id", 0L); }
}
