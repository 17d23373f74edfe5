/*
 * Opens the dialer with a fixed number and works both as a view click listener and as a dialog
 * button listener; both entry points go through dial.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Confirming the call dialog dials the number (the service number, or a hospital's or drugstore's). */
final class DialPhoneListener implements View.OnClickListener, DialogInterface.OnClickListener {

    private final Activity activity;
    private final String number;

    DialPhoneListener(Activity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    DialPhoneListener(Context context, Activity activity, String number) {
        this(activity, number);
    }

    /**
     * ACTION_DIAL only fills in the dialer and the user still presses call, so no call permission
     * is needed.
     */
    private void dial() {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    @Override
    public void onClick(View v) {
        dial();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dial();
    }
}
