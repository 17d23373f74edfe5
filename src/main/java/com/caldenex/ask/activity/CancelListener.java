package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.DialogInterface;

/** Cancelling the "check failed" dialog closes the update screen. */
final class CancelListener implements DialogInterface.OnCancelListener {

    private final Activity activity;

    CancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
