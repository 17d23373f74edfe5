package com.caldenex.ask.activity;

import android.view.View;

/** Tapping the placeholder shown while there are no banners tries to load them again. */
final class PlaceholderClickListener implements View.OnClickListener {

    private final MyHospitalActivity activity;

    PlaceholderClickListener(MyHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoadHospitalDataTask(activity).execute("");
    }
}
