/*
 * Fetches from the data host the symptom list of one body part for the given sex, then reads each
 * entry's id, name and description by index.
 */
package com.caldenex.ask.data;

import android.content.Context;

/** Symptoms of the chosen body part. */
public class DetailAdapter extends RemoteList {

    final Context context;

    public DetailAdapter(Context context) {
        this.context = context;
    }

    public boolean load(String partPinyin, String sex) {
        return fetch(AskServer.dataHost, "symptom/list", params("part_pinyin", partPinyin, "sex", sex));
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getName(int i) {
        return str(i, "name");
    }

    public String getDescription(int i) {
        return str(i, "description");
    }
}
