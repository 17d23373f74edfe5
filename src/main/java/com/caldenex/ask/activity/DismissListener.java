package com.caldenex.ask.activity;

import android.content.DialogInterface;

/**
 * The progress dialog went away. While the check is still loading that means the user cancelled
 * it: the result is no longer wanted and the screen closes.
 */
final class DismissListener implements DialogInterface.OnDismissListener {

    private final UpdateCheck activity;

    DismissListener(UpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.loading) {
            activity.loading = false;
            activity.versionChecker.setCallback(null);
            activity.finish();
        }
    }
}
