package com.caldenex.ask.activity;

import android.view.View;

/** Outside the assistant's hours: "call" still dials the line. */
final class OnlineDialConfirmListener implements View.OnClickListener {

    private final BuyFamilyDoctorSuccessActivity activity;

    OnlineDialConfirmListener(BuyFamilyDoctorSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.callHotline();
    }
}
