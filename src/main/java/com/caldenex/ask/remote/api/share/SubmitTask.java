package com.caldenex.ask.remote.api.share;

import android.content.Context;
import android.os.AsyncTask;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

/**
 * Tells the server that the user shared the program or an article (type 0 by text message, 1 by
 * WeChat, 2 a news article), which earns points.
 */
public class SubmitTask extends AsyncTask<Object, Void, Boolean> {

    final Context context;
    final int type;

    public SubmitTask(Context context, int type) {
        this.context = context.getApplicationContext();
        this.type = type;
    }

    @Override
    protected Boolean doInBackground(Object... args) {
        JSONObject json = AskServer.post(AskServer.apiHost, "share/submit", RemoteList.params(
                "userid", String.valueOf(UserSession.getUserId()), "type", String.valueOf(type)));
        return json != null && json.optInt("code", -1) == 0;
    }
}
