/*
 * Looks up one appointment by id in the locally cached list when it is constructed, without any
 * request. hasLocalData tells whether the appointment was found, and getPlusInfo returns it or
 * null.
 */
package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.doc.model.PlusRecord;

import org.json.JSONException;
import org.json.JSONObject;

/** One of the user's appointments, found among those {@link PlusListModel} loaded last. */
public class PlusModel {

    final Context context;
    final String plusId;
    private PlusRecord record;

    public PlusModel(Context context, String plusId) {
        this.context = context;
        this.plusId = plusId;
        PlusData all = new PlusData();
        all.loadLocal();
        for (int i = 0; i < all.getCount(); i++) {
            // Every entry is checked without stopping early, so when ids are duplicated the last
            // match is kept.
            if (all.getId(i).equals(plusId)) {
                try {
                    record = new PlusRecord(new JSONObject(all.entryJson(i)));
                } catch (JSONException e) {
                    record = null;
                }
            }
        }
    }

    public boolean hasLocalData() {
        return record != null;
    }

    public PlusRecord getPlusInfo() {
        return record;
    }
}
