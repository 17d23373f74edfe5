package com.caldenex.ask.activity;

import android.view.View;

/** The doctor is not consulting now: "call" dials the line, where the assistant answers. */
final class OfflineDialConfirmListener implements View.OnClickListener {

    private final BuyFamilyDoctorSuccessActivity activity;

    OfflineDialConfirmListener(BuyFamilyDoctorSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callHotline();
    }
}
