package com.caldenex.ask.activity;

import android.view.View;

/** A tap on the "nothing found / no location" view closes the screen. */
final class NearbyBackListener implements View.OnClickListener {

    private final NearByHospitalAndDrugstoreActivity activity;

    NearbyBackListener(NearByHospitalAndDrugstoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
