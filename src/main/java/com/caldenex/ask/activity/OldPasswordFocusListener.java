/*
 * Warns with a toast when focus leaves an empty current-password field.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.R;

/** Leaving the current-password field empty says it is needed. */
final class OldPasswordFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    OldPasswordFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when focus is lost and only while the screen's visible flag is set, so focus
        // changes made while that flag is off show no toast.
        if (!hasFocus && activity.visible && activity.oldPassword.length() == 0) {
            Toast.makeText(activity, R.string.currentpassword, Toast.LENGTH_SHORT).show();
        }
    }
}
