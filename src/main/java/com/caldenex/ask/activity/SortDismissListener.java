/*
 * Restores the normal background and black text of one button when a sort popup is dismissed. The
 * button is chosen by the constructor, the sort button for FindExpertActivity or the price button
 * for PhoneDoctorActivity, and is captured once when the listener is built.
 */
package com.caldenex.ask.activity;

import android.graphics.Color;
import android.widget.Button;
import android.widget.PopupWindow;

/** The sort popup closed: the sort button looks normal again. */
final class SortDismissListener implements PopupWindow.OnDismissListener {

    private final Button button;

    SortDismissListener(FindExpertActivity activity) {
        this.button = activity.sortButton;
    }

    SortDismissListener(PhoneDoctorActivity activity) {
        this.button = activity.priceButton;
    }

    @Override
    public void onDismiss() {
        button.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
        button.setTextColor(Color.BLACK);
    }
}
