package com.caldenex.ask.activity;

import android.widget.PopupWindow;

/** The sort popup closed: the sort button looks normal again. */
final class FamilyDoctorSortDismissListener implements PopupWindow.OnDismissListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorSortDismissListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sortButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
    }
}
