/*
 * Turns JSON text into org.json objects and reads members from them without throwing: a null or
 * unparsable text, a null object or a missing key gives null, "" or 0 instead. Several method
 * names lead to the same reading.
 */
package com.caldenex.component.datarequest.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Null-safe reading of org.json objects: a text that is no JSON object, or a missing key, gives
 * null (or "" and 0 for the plain values).
 */
public class JsonUtils {

    /**
     * Returns null both for a null text and for text that is not a JSON object, such as an array
     * or malformed input, so callers check one result instead of catching JSONException.
     */
    public static JSONObject parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject parseObject(String json) {
        return parse(json);
    }

    public static JSONObject getJSONObject(JSONObject object, String key) {
        return object == null ? null : object.optJSONObject(key);
    }

    public static JSONObject optObject(JSONObject object, String key) {
        return getJSONObject(object, key);
    }

    public static JSONObject getObject(JSONObject object, String key) {
        return getJSONObject(object, key);
    }

    /**
     * A null object gives "", the same as optString gives for a missing key.
     */
    public static String getString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key);
    }

    public static String optString(JSONObject object, String key) {
        return getString(object, key);
    }

    /**
     * A null object or a missing key gives 0, which cannot be told apart from a stored 0.
     */
    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key);
    }
}
