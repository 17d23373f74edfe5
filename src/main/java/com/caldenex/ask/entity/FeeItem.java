/*
 * Wraps one JSON price option and its selected flag, stored as 1 or 0. Java serialization carries
 * the whole object as its JSON text.
 */
package com.caldenex.ask.entity;

import org.json.JSONObject;

/** A price option of the telephone doctor. */
public class FeeItem implements java.io.Serializable {

    /**
     * Transient because JSONObject is not Serializable; writeObject and readObject carry it as one
     * UTF string instead.
     */
    transient JSONObject json;

    public FeeItem(JSONObject json) {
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

    public boolean isSelected() {
        return json.optInt("selected", 0) == 1;
    }

    public void setSelected(boolean value) {
        try {
            json.put("selected", value ? 1 : 0);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getTitle() {
        // Falls back to name when there is no title, and to "" when neither exists.
        return json.optString("title", json.optString("name", ""));
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        // writeUTF throws UTFDataFormatException when the encoded text exceeds 65535 bytes.
        out.writeUTF(json.toString());
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
        try {
            json = new JSONObject(in.readUTF());
        } catch (org.json.JSONException e) {
            // Malformed text becomes an IOException, the checked type readObject declares.
            throw new java.io.IOException(e);
        }
    }
}
