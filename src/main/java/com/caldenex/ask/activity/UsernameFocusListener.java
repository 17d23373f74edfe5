package com.caldenex.ask.activity;

import android.view.View;

/** Leaving the user-name field checks the typed name with the server. */
final class UsernameFocusListener implements View.OnFocusChangeListener {

    private final RegisterActivity activity;

    UsernameFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && activity.usernameInput.length() > 0) {
            RegisterActivity.checkUsername(activity);
        }
    }
}
