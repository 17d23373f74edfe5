/*
 * Any edit to the user-name field clears the screen's usernameAvailable flag and hides the status
 * icon. A name checked earlier then no longer counts as available until it is checked again. Only
 * onTextChanged acts.
 */
package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** A changed user name must be checked again before it can register. */
final class UsernameTextWatcher implements TextWatcher {

    private final RegisterActivity activity;

    UsernameTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.usernameAvailable = false;
        activity.statusIcon.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
