package com.caldenex.ask.activity;

import android.widget.PopupWindow;

/** The area popup closed: the area button looks normal again. */
final class FamilyDoctorAreaDismissListener implements PopupWindow.OnDismissListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorAreaDismissListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.areaButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
    }
}
