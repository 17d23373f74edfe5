package com.caldenex.ask.data;

import android.content.Context;

import org.json.JSONObject;

/** The signed-in user's profile: name and phone, which the order forms fill in. */
public class UserData extends RemoteList {

    final Context context;

    public UserData(Context context) {
        this.context = context;
    }

    public boolean load() {
        return fetch(AskServer.apiHost, "user/info", params("userid", String.valueOf(com.caldenex.common.util.UserSession.getUserId())));
    }

    @Override
    public boolean accept(JSONObject json) {
        boolean ok = super.accept(json);
        return ok && reply.optJSONObject("data") != null;
    }

    public String getName() { return data().optString("name", ""); }
    public String getPhone() { return data().optString("phone", ""); }
}
