/*
 * Opens StatementActivity from whichever activity it was given, so any screen can attach it to its
 * agreement link.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** Opens the user agreement (the statement screen). */
final class UserAgreementClickListener implements View.OnClickListener {

    private final Activity activity;

    UserAgreementClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, StatementActivity.class));
    }
}
