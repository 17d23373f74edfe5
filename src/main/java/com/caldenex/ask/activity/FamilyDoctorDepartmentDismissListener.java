/*
 * Restores FamilyDoctorActivtiy's department button to the but_normal background whenever its
 * popup is dismissed, whether or not a department was chosen.
 */
package com.caldenex.ask.activity;

import android.widget.PopupWindow;

/** The department popup closed: the department button looks normal again. */
final class FamilyDoctorDepartmentDismissListener implements PopupWindow.OnDismissListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorDepartmentDismissListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.departmentButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
    }
}
