/*
 * Wraps one symptom of the search results as a JSON object, reading id, name and cause with empty
 * defaults and copying the related array into a new list.
 */
package com.caldenex.ask.user;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** A symptom found by the search. */
public class SymptomInfo {

    JSONObject json;

    public SymptomInfo(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getId() {
        return json.optString("id", "");
    }

    public String getName() {
        return json.optString("name", "");
    }

    public String getCause() {
        return json.optString("cause", "");
    }

    public List getRelatedList() {
        List list = new ArrayList();
        JSONArray a = json.optJSONArray("related");
        // opt keeps each element as its raw JSON value, so the list may mix strings, numbers and
        // objects.
        for (int i = 0; a != null && i < a.length(); i++) list.add(a.opt(i));
        return list;
    }

    public SymptomInfo() {
        this(null);
    }
}
