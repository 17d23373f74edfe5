/*
 * Exposes one JSON section of a disease's text through getters; a null object is replaced by an
 * empty one, so absent keys read as "".
 */
package com.caldenex.ask.model;

import org.json.JSONObject;

/** One section of a disease's text. */
public class DiseaseContent {

    JSONObject json;

    public DiseaseContent(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getTitle() {
        return json.optString("title", "");
    }

    public String getContent() {
        return json.optString("content", "");
    }

    public String getReason() {
        return json.optString("reason", "");
    }
}
