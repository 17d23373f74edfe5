/*
 * Reads the whole asset once into a static array, under a lock, and serves province and city
 * lookups from it. A bad index or a missing key yields "" or 0 rather than an exception, and so
 * does an unreadable file.
 */
package com.caldenex.expertlib.data.city;

import android.content.Context;

import com.caldenex.ask.app.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Provinces and their cities, read once from the asset "cities.json":
 * [{"name": province, "cities": [city, ...]}, ...].
 */
public class CityDataSource {

    private static JSONArray provinces;

    private static synchronized JSONArray provinces() {
        if (provinces != null) return provinces;
        // Cached before the read: if the context is still null on the first call, this empty array
        // stays for the life of the process and the asset is never read.
        provinces = new JSONArray();
        Context c = MyApplication.getContext();
        if (c == null) return provinces;
        try {
            InputStream in = c.getAssets().open("cities.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) out.write(b, 0, n);
            in.close();
            // The bytes are decoded all at once, so a multi-byte character split across two
            // 4096-byte reads is still decoded whole.
            provinces = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            // On a read or parse failure the data is empty: getProvinceCount returns 0 and the
            // names return "".
            provinces = new JSONArray();
        }
        return provinces;
    }

    private static JSONObject province(int i) {
        // optJSONObject gives null for an index out of range or a non-object entry; the empty
        // object then makes the name "" and the city count 0.
        JSONObject o = provinces().optJSONObject(i);
        return o == null ? new JSONObject() : o;
    }

    public static int getProvinceCount() { return provinces().length(); }
    public static String getProvinceName(int i) { return province(i).optString("name", ""); }

    public static int getCityCount(int i) {
        JSONArray a = province(i).optJSONArray("cities");
        return a == null ? 0 : a.length();
    }

    public static String getCityName(int i, int j) {
        JSONArray a = province(i).optJSONArray("cities");
        // A city index out of range gives "", and so does a province without a "cities" array.
        return a == null ? "" : a.optString(j, "");
    }
}
