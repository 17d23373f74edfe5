package com.caldenex.ask.activity;

import android.content.DialogInterface;

/** Cancelling the account dialog leads to the login screen as well: the account exists now. */
final class RegisterSuccessCancelListener implements DialogInterface.OnCancelListener {

    private final RegisterActivity activity;

    RegisterSuccessCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RegisterSuccessConfirmListener.toLogin(activity);
    }
}
