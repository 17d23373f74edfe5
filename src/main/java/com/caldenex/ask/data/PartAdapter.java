package com.caldenex.ask.data;

import android.content.Context;

/** Body parts of the symptom self-check. */
public class PartAdapter extends RemoteList {

    final Context context;

    public PartAdapter(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.dataHost, "symptom/parts", null);
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getName(int i) {
        return str(i, "name");
    }
}
