package com.caldenex.ask.activity;

import android.view.View;

/** "Next" of the user-name panel registers with the typed name and password. */
final class RegisterNextClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterNextClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.submitRegistration(activity);
    }
}
