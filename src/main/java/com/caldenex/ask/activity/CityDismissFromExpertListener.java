/*
 * When the area popup of FindExpertFromExpertActivity closes, sets the activity's cityButton back
 * to the but_normal background with black text.
 */
package com.caldenex.ask.activity;

import android.graphics.Color;
import android.widget.PopupWindow;

/** The area popup closed: the area button looks normal again. */
final class CityDismissFromExpertListener implements PopupWindow.OnDismissListener {

    private final FindExpertFromExpertActivity activity;

    CityDismissFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.cityButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
        activity.cityButton.setTextColor(Color.BLACK);
    }
}
