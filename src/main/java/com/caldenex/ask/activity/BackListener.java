package com.caldenex.ask.activity;

import android.view.View;

/** The title's back button acts as the back key. */
final class BackListener implements View.OnClickListener {

    private final BuyTelephoneDoctorSuccessActivity activity;

    BackListener(BuyTelephoneDoctorSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
