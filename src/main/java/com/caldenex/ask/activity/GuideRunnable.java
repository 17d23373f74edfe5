package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;

/** Leaves the splash screen for the guide on the first run of a version. */
final class GuideRunnable implements Runnable {

    private final Activity activity;

    GuideRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, GuidanceActivity.class));
        activity.finish();
    }
}
