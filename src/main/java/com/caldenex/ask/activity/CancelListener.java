package com.caldenex.ask.activity;

import android.content.DialogInterface;

/** Cancelling the "check failed" alert closes the update screen too. */
final class CancelListener implements DialogInterface.OnCancelListener {

    private final UpdateCheck activity;

    CancelListener(UpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
