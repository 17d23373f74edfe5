/*
 * When the sort popup is dismissed, by any means, the expert page's sort button gets back its
 * normal background and black text.
 */
package com.caldenex.ask.activity;

import android.graphics.Color;
import android.widget.PopupWindow;

/** The sort popup closed: the sort button looks normal again. */
final class SortDismissFromExpertListener implements PopupWindow.OnDismissListener {

    private final FindExpertFromExpertActivity activity;

    SortDismissFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sortButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
        activity.sortButton.setTextColor(Color.BLACK);
    }
}
