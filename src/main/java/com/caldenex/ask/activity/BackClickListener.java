package com.caldenex.ask.activity;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/** The title's back button does what the screen's back key does. */
final class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof MyConsultListActivity) {
            // that screen leaves through its own back-key handling
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else {
            activity.onBackPressed();
        }
    }
}
