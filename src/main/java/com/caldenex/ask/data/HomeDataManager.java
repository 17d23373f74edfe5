package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.doc.model.BannerItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Banners of the hospital home tab. The last reply is cached in the "homeCache" preferences so
 * that the tab shows banners before the network answers.
 */
public class HomeDataManager extends RemoteList {

    final Context context;
    public List items = new ArrayList();

    public HomeDataManager(Context context) {
        this.context = context;
    }

    public boolean load() {
        if (!fetch(AskServer.apiHost, "home/banner", null)) return false;
        context.getSharedPreferences("homeCache", Context.MODE_PRIVATE).edit().putString("banner", reply.toString()).commit();
        parseData(reply);
        return true;
    }

    public JSONObject getCachedData() {
        String s = context.getSharedPreferences("homeCache", Context.MODE_PRIVATE).getString("banner", null);
        if (s == null) return null;
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The number of banners. */
    @Override
    public int getCount() {
        return items.size();
    }

    public void parseData(JSONObject json) {
        if (!accept(json)) return;
        items = new ArrayList();
        for (int i = 0; i < entries.size(); i++) items.add(new BannerItem(entries.get(i)));
    }
}
