package com.caldenex.ask.activity;

import android.widget.PopupWindow;

/** The city popup closed: the city button looks normal again. */
final class CityDismissListener3 implements PopupWindow.OnDismissListener {

    private final PlusExpertListActivity activity;

    CityDismissListener3(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.cityButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
    }
}
