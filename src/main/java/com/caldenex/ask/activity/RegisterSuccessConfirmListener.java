/*
 * Takes a newly registered user to the login screen with the new username and password as extras.
 * toLogin is static, so the dialog's cancel listener reuses it.
 */
package com.caldenex.ask.activity;

import android.content.DialogInterface;
import android.content.Intent;

/** Confirming the new account opens the login screen with it filled in. */
final class RegisterSuccessConfirmListener implements DialogInterface.OnClickListener {

    private final RegisterActivity activity;

    RegisterSuccessConfirmListener(RegisterActivity activity) {
        this.activity = activity;
    }

    static void toLogin(RegisterActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("username", activity.username);
        intent.putExtra("password", activity.password);
        activity.startActivity(intent);
        // Finishing removes the register screen, so going back from login does not return to it.
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        toLogin(activity);
    }
}
