package com.caldenex.ask.activity;

import android.view.View;

/** Hides the one-time hint icon of the tab screen when it is tapped. */
final class GuideIconClickListener implements View.OnClickListener {

    private final HomeTabActivity activity;

    GuideIconClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.myHospitalIcon.setVisibility(View.GONE);
    }
}
