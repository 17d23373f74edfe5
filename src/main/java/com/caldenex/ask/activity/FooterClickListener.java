package com.caldenex.ask.activity;

import android.view.View;

/** The footer's "load" link loads the clinic's topics again. */
final class FooterClickListener implements View.OnClickListener {

    private final PreviousClinicActivity activity;

    FooterClickListener(PreviousClinicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreviousClinicActivity.loadMore(activity);
    }
}
