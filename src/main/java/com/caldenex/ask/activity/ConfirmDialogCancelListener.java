package com.caldenex.ask.activity;

import android.view.View;

/** "Back to edit" in the summary dialog closes the dialog. */
final class ConfirmDialogCancelListener implements View.OnClickListener {

    private final PlusAskActivity activity;

    ConfirmDialogCancelListener(PlusAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
