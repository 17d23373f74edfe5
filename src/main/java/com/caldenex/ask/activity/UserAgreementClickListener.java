package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** The user agreement line of the about page opens the disclaimer. */
final class UserAgreementClickListener implements View.OnClickListener {

    private final AboutUs activity;

    UserAgreementClickListener(AboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingText += "&点击=用户协议";
        activity.startActivity(new Intent(activity, StatementActivity.class));
    }
}
