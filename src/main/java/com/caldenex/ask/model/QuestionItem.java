/*
 * Wraps one JSON object of the question list and reads its id, title, subtitle, status and new
 * flag; a null object becomes an empty one, so every getter then returns its default.
 */
package com.caldenex.ask.model;

import org.json.JSONObject;

/** A question of the user's question list. */
public class QuestionItem {

    JSONObject json;

    public QuestionItem(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public long getId() {
        return json.optLong("id", 0L);
    }

    public String getTitle() {
        return json.optString("title", "");
    }

    public String getSubtitle() {
        return json.optString("subtitle", "");
    }

    public String getStatus() {
        return json.optString("status", "");
    }

    public boolean isBadge() {
        // Only isnew equal to 1 shows a badge; 0, 2 or a missing key do not.
        return json.optInt("isnew", 0) == 1;
    }
}
