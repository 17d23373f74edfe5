package com.caldenex.ask.activity;

import android.view.View;

/** The submit button of the SIM panel texts the typed code to the registration number. */
final class RegisterSubmitConfirmListener implements View.OnClickListener {

    private final RegisterActivity activity;

    RegisterSubmitConfirmListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity.sendRegisterSms(activity);
    }
}
