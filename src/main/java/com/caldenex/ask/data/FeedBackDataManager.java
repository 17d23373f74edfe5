/*
 * Fetches the feedback conversation for this device from the API host and reads each message's
 * content, reply, time and sender by index.
 */
package com.caldenex.ask.data;

import android.content.Context;

/** The conversation of the user's feedback with the service. */
public class FeedBackDataManager extends RemoteList {

    final Context context;

    public FeedBackDataManager(Context context) {
        this.context = context;
    }

    public boolean load() {
        // The device id is read from "deviceid" in the "ExpertPlus" preferences, "" when never
        // stored; no user id is sent.
        return fetch(AskServer.apiHost, "feedback/list", params("deviceid", context.getSharedPreferences("ExpertPlus", Context.MODE_PRIVATE).getString("deviceid", "")));
    }

    public String getContent(int i) {
        return str(i, "content");
    }

    public String getReply(int i) {
        return str(i, "reply");
    }

    public String getTime(int i) {
        return str(i, "time");
    }

    public String getSender(int i) {
        return str(i, "sender");
    }
}
