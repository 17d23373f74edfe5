package com.caldenex.ask.activity;

import android.view.View;

/** The title's back button goes back to the tab screen, as the back key does. */
final class PlusListBackListener implements View.OnClickListener {

    private final MyPlusListActivity activity;

    PlusListBackListener(MyPlusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
