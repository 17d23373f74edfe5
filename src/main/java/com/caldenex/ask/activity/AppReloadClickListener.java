package com.caldenex.ask.activity;

import android.view.View;

/** The refresh area of the "more apps" page loads the list again. */
final class AppReloadClickListener implements View.OnClickListener {

    private final MoreAppActivity activity;

    AppReloadClickListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retry();
    }
}
