/*
 * Keeps the ids as one comma-separated string under "ids" in the "department_cache" preferences;
 * putData moves an id to the front and getData reads by position.
 */
package com.caldenex.ask.data;

import android.content.Context;

/** Department ids the user opened last, most recent first ("0" stands for all departments). */
public class CacheHelper {

    final Context context;

    public CacheHelper(Context context) {
        this.context = context;
    }

    public String getData(int i) {
        String s = context.getSharedPreferences("department_cache", Context.MODE_PRIVATE).getString("ids", "0");
        String[] ids = s.split(",");
        // An index outside the list, or nothing stored, gives "0".
        return i >= 0 && i < ids.length ? ids[i] : "0";
    }

    public void putData(String id) {
        String s = context.getSharedPreferences("department_cache", Context.MODE_PRIVATE).getString("ids", "");
        StringBuilder sb = new StringBuilder(id);
        // Drops the id's older copy and any empty pieces: with "5,3,0" stored, putData("3") gives
        // "3,5,0".
        for (String k : s.split(",")) if (k.length() > 0 && !k.equals(id)) sb.append(',').append(k);
        context.getSharedPreferences("department_cache", Context.MODE_PRIVATE).edit().putString("ids", sb.toString()).commit();
    }
}
