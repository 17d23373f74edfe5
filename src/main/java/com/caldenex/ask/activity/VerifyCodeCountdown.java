/*
 * Counts down 60 seconds in one-second ticks on the code button of either order screen, showing
 * the seconds left. At the end it restores the button text and clears that screen's isCodeSending
 * flag.
 */
package com.caldenex.ask.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

/** After a code is sent the code button waits a minute, counting down, before it can send again. */
final class VerifyCodeCountdown extends CountDownTimer {

    /**
     * The constructor used sets exactly one of paid and free; button() and onFinish choose the
     * screen by which one is non-null.
     */
    private BuyFamilyDoctorActivity paid;
    private BuyFamilyDoctorForFreeActivity free;

    VerifyCodeCountdown(BuyFamilyDoctorActivity activity) {
        super(60000, 1000);
        this.paid = activity;
    }

    VerifyCodeCountdown(BuyFamilyDoctorForFreeActivity activity) {
        super(60000, 1000);
        this.free = activity;
    }

    private TextView button() {
        return paid != null ? paid.getCodeButton : free.getCodeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59500 ms left shows 59.
        button().setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        button().setText("获取验证码");
        if (paid != null) paid.isCodeSending = false; else free.isCodeSending = false;
    }
}
