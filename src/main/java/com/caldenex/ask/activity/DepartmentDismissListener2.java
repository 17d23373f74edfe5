package com.caldenex.ask.activity;

import android.widget.PopupWindow;

/** The department popup closed: the department button looks normal again. */
final class DepartmentDismissListener2 implements PopupWindow.OnDismissListener {

    private final PlusExpertListActivity activity;

    DepartmentDismissListener2(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.departmentButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
    }
}
