package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Confirming the call dialog dials the service number. */
final class DialPhoneListener implements View.OnClickListener {

    private final Activity activity;
    private final String number;

    DialPhoneListener(Activity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
