package com.caldenex.ask.activity;

import android.widget.PopupWindow;

/** The sort popup closed: the sort button looks normal again. */
final class SortDismissListener2 implements PopupWindow.OnDismissListener {

    private final PlusExpertListActivity activity;

    SortDismissListener2(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sortButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
    }
}
