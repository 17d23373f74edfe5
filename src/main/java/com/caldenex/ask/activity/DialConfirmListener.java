package com.caldenex.ask.activity;

import android.view.View;

/** "Call" in the dialog dials the family doctor's line. */
final class DialConfirmListener implements View.OnClickListener {

    private final BuyFamilyDoctorSuccessActivity activity;

    DialConfirmListener(BuyFamilyDoctorSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callHotline();
    }
}
