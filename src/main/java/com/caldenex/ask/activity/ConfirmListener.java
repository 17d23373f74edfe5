package com.caldenex.ask.activity;

import android.content.DialogInterface;

/** OK on the "check failed" alert closes the update screen. */
final class ConfirmListener implements DialogInterface.OnClickListener {

    private final UpdateCheck activity;

    ConfirmListener(UpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
