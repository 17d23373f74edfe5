package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The bind-phone form: submitting is offered once the code has its six characters. */
final class VerifyCodeWatcher implements TextWatcher {

    private final BindPhoneActivity activity;

    VerifyCodeWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.submitButton.setEnabled(s.length() == 6);
    }
}
