package com.caldenex.ask.data;

import android.content.Context;

/** Asks the server to send a verification code to a phone number. */
public class UserApi extends RemoteList {

    final Context context;

    public UserApi(Context context) {
        this.context = context;
    }

    public boolean getVerifyCode(String phone) {
        return post(AskServer.apiHost, "user/verifycode", params("phone", phone));
    }

    public String getMessage() {
        return reply == null ? "" : reply.optString("msg", "");
    }
}
