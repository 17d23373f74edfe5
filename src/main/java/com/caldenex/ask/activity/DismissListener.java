package com.caldenex.ask.activity;

import android.content.DialogInterface;

/** The progress dialog went away while the check still ran (the user cancelled it): the screen closes. */
final class DismissListener implements DialogInterface.OnDismissListener {

    private final UpdateCheck activity;

    DismissListener(UpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.loading) {
            activity.versionChecker.setCallback(null);
            activity.finish();
        }
    }
}
