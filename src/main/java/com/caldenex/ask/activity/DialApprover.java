/*
 * Dialog button listener that opens the phone dialer prefilled with the given number; ACTION_DIAL
 * only fills in the dial screen and does not place the call.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "Call" in the hospital's phone dialog dials the number. */
final class DialApprover implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final String number;

    DialApprover(Context context, Activity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
