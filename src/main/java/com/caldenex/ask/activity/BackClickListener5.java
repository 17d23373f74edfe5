package com.caldenex.ask.activity;

import android.app.Activity;
import android.view.View;

/** The back arrow of the settings page closes it. */
final class BackClickListener5 implements View.OnClickListener {

    private final Activity activity;

    BackClickListener5(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
