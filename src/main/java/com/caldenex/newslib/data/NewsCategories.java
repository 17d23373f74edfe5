package com.caldenex.newslib.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldenex.ask.data.AskServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of the news tab. load() reads the list kept from the server's last answer (or the
 * program's own channels before the first answer); refresh() asks the server, off the main thread.
 */
public class NewsCategories {

    private static final String[][] DEFAULTS = {{"1", "健康"}, {"2", "养生"}, {"3", "疾病"}, {"4", "两性"}, {"5", "育儿"}};

    final Context context;
    /** Channel ids, in tab order. */
    public List categories = new ArrayList();
    public List categoryNames = new ArrayList();

    public NewsCategories(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("newsCategories", Context.MODE_PRIVATE);
    }

    public void load() {
        categories = new ArrayList();
        categoryNames = new ArrayList();
        String cached = prefs().getString("list", null);
        if (cached != null) {
            try {
                JSONArray a = new JSONArray(cached);
                for (int i = 0; i < a.length(); i++) {
                    JSONObject o = a.getJSONObject(i);
                    categories.add(o.getString("id"));
                    categoryNames.add(o.getString("name"));
                }
            } catch (org.json.JSONException e) {
                categories.clear();
                categoryNames.clear();
            }
        }
        if (categories.isEmpty()) {
            for (String[] d : DEFAULTS) {
                categories.add(d[0]);
                categoryNames.add(d[1]);
            }
        }
    }

    /** Asks the server for the channels and keeps them for the next load(); true on success. */
    public boolean refresh() {
        JSONObject json = AskServer.get(AskServer.apiHost, "news/categories", null);
        JSONArray a = json == null || json.optInt("code", -1) != 0 ? null : json.optJSONArray("data");
        if (a == null || a.length() == 0) return false;
        prefs().edit().putString("list", a.toString()).commit();
        return true;
    }

    public int getCount() {
        return categories.size();
    }

    public String getName(int i) {
        return i >= 0 && i < categoryNames.size() ? (String) categoryNames.get(i) : "";
    }

    public String getId(int i) {
        return i >= 0 && i < categories.size() ? (String) categories.get(i) : "";
    }
}
