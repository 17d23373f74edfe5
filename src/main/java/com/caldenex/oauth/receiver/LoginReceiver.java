package com.caldenex.oauth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the account broadcasts (action = this class's name, sent by AppNavigator.sendLoginBroadcast) and tells
 * the listener what happened by the intent's "login_tag": 2 signed out (UserManager.notifyLogin, sent by logout,
 * an expired session and a changed phone binding), 3 signed in, 4 sign-in left without an
 * account (back to the normal start screen).
 */
public class LoginReceiver extends BroadcastReceiver {

    public static final int TAG_LOGIN = 3;
    public static final int TAG_LOGOUT = 2;
    public static final int TAG_NORMAL = 4;

    /** Account events; screens override the ones they handle. */
    public abstract static class LoginListener {
        public void onLogin() {
        }

        public void onLogout() {
        }

        public void onNormal() {
        }
    }

    private LoginListener listener;

    public void setLoginListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) {
            return;
        }
        switch (intent.getIntExtra("login_tag", 0)) {
            case TAG_LOGIN:
                listener.onLogin();
                break;
            case TAG_LOGOUT:
                listener.onLogout();
                break;
            case TAG_NORMAL:
                listener.onNormal();
                break;
            default:
                break;
        }
    }
}
