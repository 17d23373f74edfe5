/*
 * Resets the department button's background and restores black text when the department popup
 * closes; it serves two screens by taking that screen's departmentButton at construction.
 */
package com.caldenex.ask.activity;

import android.graphics.Color;
import android.widget.Button;
import android.widget.PopupWindow;

/** The department popup closed: the department button looks normal again. */
final class DepartmentDismissListener implements PopupWindow.OnDismissListener {

    private final Button button;

    DepartmentDismissListener(FindExpertFromExpertActivity activity) {
        // The button is read once here, so if the activity's field is later replaced, this
        // listener still resets the old button.
        this.button = activity.departmentButton;
    }

    DepartmentDismissListener(PhoneDoctorActivity activity) {
        this.button = activity.departmentButton;
    }

    @Override
    public void onDismiss() {
        button.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
        button.setTextColor(Color.BLACK);
    }
}
