/*
 * Only the back key is consumed: it dismisses the dialog and finishes the viewer. Returning false
 * passes every other key on to the dialog.
 */
package com.caldenex.ask.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The back key on the progress dialog closes the viewer. */
final class ScalingDialogKeyListener implements DialogInterface.OnKeyListener {

    private final ScalingActicity activity;

    ScalingDialogKeyListener(ScalingActicity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        dialog.dismiss();
        activity.finish();
        return true;
    }
}
