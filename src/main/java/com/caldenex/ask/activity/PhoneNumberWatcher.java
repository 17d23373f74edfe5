/*
 * Watches the bind-phone number field. Once a number has been recorded on the activity, typing
 * anything different resets the code timer, so a code can be requested for the new number.
 */
package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The bind-phone form: a changed number may ask for a code again at once. */
final class PhoneNumberWatcher implements TextWatcher {

    private final BindPhoneActivity activity;

    PhoneNumberWatcher(BindPhoneActivity activity) {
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
        // A null phoneNumber means no code has been requested yet, so editing does nothing. Typing
        // back the same number also leaves the running countdown alone.
        if (activity.phoneNumber != null && !activity.phoneNumber.equals(s.toString())) {
            activity.codeTimer.cancel();
            // onFinish is called directly after cancel so the timer's end step runs at once.
            activity.codeTimer.onFinish();
        }
    }
}
