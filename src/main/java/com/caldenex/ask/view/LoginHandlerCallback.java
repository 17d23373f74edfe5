package com.caldenex.ask.view;

import android.os.Handler;
import android.os.Message;

/** Message 1: a Weibo or QQ authorisation came back; the sign-in with that account starts. */
final class LoginHandlerCallback implements Handler.Callback {

    static final int THIRD_PARTY_AUTHORIZED = 1;

    private final LoginView view;

    LoginHandlerCallback(LoginView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != THIRD_PARTY_AUTHORIZED) return false;
        new ThirdPartyLoginTask(view).execute("");
        return true;
    }
}
