/*
 * The back button of the success screen finishes that activity, which returns to whatever lies
 * beneath it.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** The title's back button closes the screen. */
final class AskSucceedBackListener implements View.OnClickListener {

    private final AskSucceedActivity activity;

    AskSucceedBackListener(AskSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
