package com.caldenex.ask.support;

import android.content.Context;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

/** The common drugs, in the order of their initial letters. */
public class DrugDataLoader extends RemoteList {

    final Context context;

    public DrugDataLoader(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "drug/common", null);
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getName(int i) {
        return str(i, "name");
    }

    public String getLetter(int i) {
        return str(i, "letter");
    }

    /** The first-level category the drug's list is found under. */
    public String getFirst(int i) {
        return str(i, "first");
    }
}
