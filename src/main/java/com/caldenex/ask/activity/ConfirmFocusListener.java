package com.caldenex.ask.activity;

import android.view.View;

/** The 确认密码 field of the change-password form: shows its hint only while it is empty and unfocused. */
final class ConfirmFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    ConfirmFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.confirmPassword.setHint(hasFocus ? "" : "确认密码");
    }
}
