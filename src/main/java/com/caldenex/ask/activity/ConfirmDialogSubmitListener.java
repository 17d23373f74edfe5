/*
 * Closes the summary dialog first and then sends the appointment through
 * PlusAskActivity.submitAppointment.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** "Submit" in the summary dialog sends the appointment. */
final class ConfirmDialogSubmitListener implements View.OnClickListener {

    private final PlusAskActivity activity;

    ConfirmDialogSubmitListener(PlusAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        PlusAskActivity.submitAppointment(activity);
    }
}
