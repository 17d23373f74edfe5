package com.caldenex.ask.view;

import android.os.Handler;
import android.os.Message;

/** Main-thread messages of the login view: message 0 closes its loading dialogs. */
final class LoginHandlerCallback implements Handler.Callback {

    private final LoginView view;

    LoginHandlerCallback(LoginView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        LoginView.dismissLoadingDialog(view);
        if (view.loadingDialog != null && view.loadingDialog.isShowing()) {
            view.loadingDialog.dismiss();
        }
        return true;
    }
}
