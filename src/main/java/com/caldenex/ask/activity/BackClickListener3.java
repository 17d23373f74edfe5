package com.caldenex.ask.activity;

import android.view.View;

/** The title's back button closes the earlier clinic. */
final class BackClickListener3 implements View.OnClickListener {

    private final PreviousClinicActivity activity;

    BackClickListener3(PreviousClinicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
