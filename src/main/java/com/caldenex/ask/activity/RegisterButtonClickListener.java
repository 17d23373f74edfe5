package com.caldenex.ask.activity;

import android.view.View;

/** The back button of the register title bar. */
final class RegisterButtonClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterButtonClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
