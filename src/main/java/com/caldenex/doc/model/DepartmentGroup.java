package com.caldenex.doc.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A department group (for example internal medicine) and its departments. */
public class DepartmentGroup {

    public final String name;
    public final long id;
    /** The departments, as JSON objects with "id" and "name". */
    public final List children = new ArrayList();

    public DepartmentGroup(JSONObject o) {
        name = o.optString("name", "");
        id = o.optLong("id", 0L);
        JSONArray a = o.optJSONArray("children");
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) children.add(a.optJSONObject(i));
    }

    public String getName() { return name; }
    public long getId() { return id; }

    public String getChildName(int i) { return ((JSONObject) children.get(i)).optString("name", ""); }
    public long getChildId(int i) { return ((JSONObject) children.get(i)).optLong("id", 0L); }
}
