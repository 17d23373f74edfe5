package com.caldenex.ask.activity;

import android.view.View;

/** A tap on the title scrolls the doctor list back to its top. */
final class TitleClickListener implements View.OnClickListener {

    private final PhoneDoctorActivity activity;

    TitleClickListener(PhoneDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.listView.setSelection(0);
    }
}
