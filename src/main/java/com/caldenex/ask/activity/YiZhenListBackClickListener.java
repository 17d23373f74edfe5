/*
 * Closes the activity when the user taps the view this listener is attached to, returning to the
 * screen that started it.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** The title's back button closes the list. */
final class YiZhenListBackClickListener implements View.OnClickListener {

    private final YiZhenListActivity activity;

    YiZhenListBackClickListener(YiZhenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
