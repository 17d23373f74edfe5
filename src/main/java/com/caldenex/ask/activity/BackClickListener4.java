package com.caldenex.ask.activity;

import android.view.View;

/** The title's back button closes the similar questions. */
final class BackClickListener4 implements View.OnClickListener {

    private final SameQuestionActivity activity;

    BackClickListener4(SameQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
