package com.caldenex.ask.data;

import android.content.Context;
import com.caldenex.common.util.UserSession;

/** The user's points and the ways to earn them. */
public class PointsData extends RemoteList {

    final Context context;

    public PointsData(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.apiHost, "points/main", params("userid", String.valueOf(UserSession.getUserId())));
    }

    public String getTitle(int i) {
        return str(i, "title");
    }

    public String getPoints(int i) {
        return str(i, "points");
    }
}
