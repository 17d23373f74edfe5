/*
 * Holds department groups parsed from a server reply and keeps that raw reply in the "doc_cache"
 * preferences under the kind. Because of that, a new instance already has the last answer before
 * any request is made. The kind names both the endpoint and the cache key, and subclasses pick it.
 * The index getters read group i and its child j from the groups list.
 */
package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.doc.model.DepartmentGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Department groups and their departments. The constructor shows the list kept from the server's
 * last answer; load() asks the server again (off the main thread) and keeps the answer.
 */
public class DepartmentData extends RemoteList {

    final Context context;
    final String kind;
    public List groups = new ArrayList();

    public DepartmentData(Context context) {
        this(context, "department");
    }

    protected DepartmentData(Context context, String kind) {
        this.context = context;
        this.kind = kind;
        // A synchronous preferences read; when nothing is cached, groups stays empty.
        String cached = context.getSharedPreferences("doc_cache", Context.MODE_PRIVATE).getString(kind, null);
        if (cached != null) {
            try {
                parse(new JSONObject(cached));
            } catch (JSONException e) {
                // A corrupt cached string is dropped and the list starts empty rather than failing
                // construction.
                groups = new ArrayList();
            }
        }
    }

    public boolean load() {
        if (!fetch(AskServer.dataHost, kind + "/groups", null)) return false;
        // commit writes synchronously and stores the whole reply, which the constructor parses the
        // same way the next time.
        context.getSharedPreferences("doc_cache", Context.MODE_PRIVATE).edit().putString(kind, reply.toString()).commit();
        parse(reply);
        return true;
    }

    private void parse(JSONObject json) {
        if (!accept(json)) return;
        // A new list replaces the old one only after accept succeeds, so a rejected reply keeps
        // the groups already held.
        groups = new ArrayList();
        for (int i = 0; i < entries.size(); i++) groups.add(new DepartmentGroup(entries.get(i)));
    }

    private DepartmentGroup group(int i) { return (DepartmentGroup) groups.get(i); }

    public String getGroupName(int i) { return group(i).getName(); }
    public String getChildName(int i, int j) { return group(i).getChildName(j); }
    public long getChildId(int i, int j) { return group(i).getChildId(j); }
    public int getGroupCount() { return groups.size(); }
    public int getChildCount(int i) { return group(i).children.size(); }
}
