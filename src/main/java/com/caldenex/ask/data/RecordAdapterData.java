package com.caldenex.ask.data;

import android.content.Context;
import com.caldenex.common.util.UserSession;

/** The user's points history. */
public class RecordAdapterData extends RemoteList {

    final Context context;

    public RecordAdapterData(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.apiHost, "points/record", params("userid", String.valueOf(UserSession.getUserId())));
    }

    public String getTitle(int i) {
        return str(i, "title");
    }

    public String getPoints(int i) {
        return str(i, "points");
    }

    public String getTime(int i) {
        return str(i, "time");
    }
}
