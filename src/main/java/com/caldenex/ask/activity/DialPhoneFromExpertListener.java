/*
 * Click listener for the expert screen's call dialog; it records a "call" click in the activity's
 * statistics string and then opens the dialer with the number.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Confirming the call dialog dials the service number. */
final class DialPhoneFromExpertListener implements View.OnClickListener {

    private final FindExpertFromExpertActivity activity;
    private final String number;

    DialPhoneFromExpertListener(FindExpertFromExpertActivity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View v) {
        // Each click appends the entry again, so repeated taps add repeated entries.
        activity.statParams += "&点击=拨打电话";
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
