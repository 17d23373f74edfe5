/*
 * When the confirm-password field loses focus, compares it with the new password and shows a
 * mismatch toast if they differ.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.R;

/** Leaving the confirmation field with another text than the new password says they differ. */
final class ConfirmFocusListener implements View.OnFocusChangeListener {

    private final ChangePasswordActivity activity;

    ConfirmFocusListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        String confirm = activity.confirmPassword.getText().toString();
        // No toast is shown on gaining focus, when the activity's visible flag is false, or for an
        // empty confirmation. The comparison is exact, so trailing spaces count.
        if (!hasFocus && activity.visible && confirm.length() > 0
                && !confirm.equals(activity.newPassword.getText().toString())) {
            Toast.makeText(activity, R.string.enteredpasswordisinconsistent, Toast.LENGTH_SHORT).show();
        }
    }
}
