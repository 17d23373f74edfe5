package com.caldenex.ill.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common illnesses of a department ("0": of all departments). The constructor reads the list
 * kept from the server's last answer, so screens can show it at once; load() asks again.
 */
public class IllNameSource extends RemoteList {

    final Context context;
    final String departmentId;

    public IllNameSource(Context context, String departmentId) {
        this.context = context;
        this.departmentId = departmentId;
        String s = context.getSharedPreferences("ill_cache", Context.MODE_PRIVATE).getString("dep_" + departmentId, null);
        if (s != null) {
            try {
                accept(new JSONObject(s));
            } catch (JSONException e) {
                entries.clear();
            }
        }
    }

    public boolean load() {
        if (!fetch(AskServer.dataHost, "illness/bydepartment", params("id", departmentId))) return false;
        context.getSharedPreferences("ill_cache", Context.MODE_PRIVATE).edit().putString("dep_" + departmentId, reply.toString()).commit();
        return true;
    }

    public String getName(int i) { return str(i, "name"); }
    public long getId(int i) { return entry(i).optLong("id", 0L); }

    /** The illness as a JSON object with "id" and "name". */
    public Object getItem(int i) { return entry(i); }
}
