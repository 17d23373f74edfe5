/*
 * Wraps the JSON object of one banner and reads its title, image address and target address with
 * empty-string defaults. A null object becomes an empty one.
 */
package com.caldenex.doc.model;

import org.json.JSONObject;

/** A banner of the hospital home tab. */
public class BannerItem {

    JSONObject json;

    public BannerItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getTitle() {
        return json.optString("title", "");
    }

    public String getImageUrl() {
        return json.optString("image", "");
    }

    public String getUrl() {
        return json.optString("url", "");
    }
}
