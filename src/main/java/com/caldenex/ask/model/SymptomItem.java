/*
 * Holds one symptom as a mutable JSON object: getters read id, name, image and description with
 * empty defaults, setters write into that same object, and the no-argument constructor starts from
 * an empty one.
 */
package com.caldenex.ask.model;

import org.json.JSONObject;

/** A symptom of the body-part list. */
public class SymptomItem {

    JSONObject json;

    public SymptomItem(JSONObject json) {
        // A null argument is replaced by a new empty object; a non-null object is kept by
        // reference, so setters write into the caller's object and the caller sees the changes.
        this.json = json == null ? new JSONObject() : json;
    }

    public String getId() {
        return json.optString("id", "");
    }

    public String getName() {
        return json.optString("name", "");
    }

    public String getImageUrl() {
        return json.optString("image", "");
    }

    public String getDescription() {
        return json.optString("description", "");
    }

    public void setId(String value) {
        try {
            json.put("id", value);
        } catch (org.json.JSONException e) {
            // The checked JSONException is rethrown unchecked, so callers of the setters need not
            // catch it.
            throw new IllegalArgumentException(e);
        }
    }

    public void setName(String value) {
        try {
            json.put("name", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setImageUrl(String value) {
        try {
            json.put("image", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setDescription(String value) {
        try {
            json.put("description", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setPinyin(String value) {
        try {
            json.put("pinyin", value);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public SymptomItem() {
        this(null);
    }
}
