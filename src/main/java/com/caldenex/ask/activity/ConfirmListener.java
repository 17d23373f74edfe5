/*
 * Dismisses the dialog and then finishes the given activity, whichever button was pressed.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.DialogInterface;

/** Closing the "check failed" dialog closes the update screen. */
final class ConfirmListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    ConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps a still-showing dialog from leaking its window when the activity
        // is destroyed.
        dialog.dismiss();
        activity.finish();
    }
}
