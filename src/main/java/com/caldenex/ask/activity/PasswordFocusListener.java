package com.caldenex.ask.activity;

import android.view.View;
import android.widget.Toast;

/** Leaving the new-password field with fewer than six characters says it is too short. */
final class PasswordFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    PasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int n = activity.newPassword.length();
        if (!hasFocus && activity.visible && n > 0 && n < 6) {
            Toast.makeText(activity, "密码不能少于6位", Toast.LENGTH_SHORT).show();
        }
    }
}
