package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;

/** Leaves the splash screen for the tab screen on a later run. */
final class HomeRunnable implements Runnable {

    private final Activity activity;

    HomeRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, HomeTabActivity.class));
        activity.finish();
    }
}
