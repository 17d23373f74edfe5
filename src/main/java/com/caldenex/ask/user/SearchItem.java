/*
 * Wraps one drug of the search results as a JSON object and reads its id, name, price, disease,
 * specification, factory and image URL; a null object becomes an empty one, so each getter then
 * returns an empty string.
 */
package com.caldenex.ask.user;

import org.json.JSONObject;

/** A drug found by the search. */
public class SearchItem {

    JSONObject json;

    public SearchItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getId() {
        return json.optString("id", "");
    }

    public String getName() {
        return json.optString("name", "");
    }

    public String getPrice() {
        return json.optString("price", "");
    }

    public String getDisease() {
        return json.optString("disease", "");
    }

    public String getSpecification() {
        return json.optString("specification", "");
    }

    public String getFactory() {
        return json.optString("factory", "");
    }

    public String getImageUrl() {
        return json.optString("image", "");
    }
}
