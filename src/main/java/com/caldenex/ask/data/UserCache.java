package com.caldenex.ask.data;

import android.content.Context;
import com.caldenex.common.util.UserSession;

/** Hospitals the user has marked, from the server. */
public class UserCache extends RemoteList {

    final Context context;

    public UserCache(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.apiHost, "hospital/favorites", params("userid", String.valueOf(UserSession.getUserId())));
    }

    public String getId(int i) {
        return str(i, "id");
    }

    public String getName(int i) {
        return str(i, "name");
    }
}
