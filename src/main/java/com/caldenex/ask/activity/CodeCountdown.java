/*
 * Counts down one minute in one-second ticks after a code is sent. It keeps the activity's
 * loginLink disabled and showing the seconds left, then enables it again with the plain resend
 * label.
 */
package com.caldenex.ask.activity;

import android.os.CountDownTimer;

/** After a code is sent the "send again" link waits a minute, counting down. */
final class CodeCountdown extends CountDownTimer {

    private final ForgetPasswordActivity activity;

    CodeCountdown(ForgetPasswordActivity activity) {
        // 60000 ms in all, with a tick every 1000 ms; the shown seconds truncate, e.g. 59400 ms
        // shows 59.
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.loginLink == null) return;
        activity.loginLink.setEnabled(false);
        activity.loginLink.setText("重新发送(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        if (activity.loginLink == null) return;
        activity.loginLink.setEnabled(true);
        activity.loginLink.setText("重新发送");
    }
}
