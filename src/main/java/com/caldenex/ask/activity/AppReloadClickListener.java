package com.caldenex.ask.activity;

import android.view.View;

/** The reload link loads the app list again. */
final class AppReloadClickListener implements View.OnClickListener {

    private final MoreAppActivity activity;

    AppReloadClickListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AppListTask(activity).execute("");
    }
}
