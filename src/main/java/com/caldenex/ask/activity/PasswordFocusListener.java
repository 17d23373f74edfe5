package com.caldenex.ask.activity;

import android.view.View;

/** The 新密码 field of the change-password form: shows its hint only while it is empty and unfocused. */
final class PasswordFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    PasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.newPassword.setHint(hasFocus ? "" : "新密码");
    }
}
