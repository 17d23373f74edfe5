package com.caldenex.ask.activity;

import android.view.View;

/** The 原密码 field of the change-password form: shows its hint only while it is empty and unfocused. */
final class OldPasswordFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    OldPasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.oldPassword.setHint(hasFocus ? "" : "原密码");
    }
}
