package com.caldenex.ask.activity;

import android.os.CountDownTimer;

/** The 60-second wait after a bind code was sent: the code button counts down, then works again. */
final class VerifyCodeTimer extends CountDownTimer {

    private final BindPhoneActivity activity;

    VerifyCodeTimer(BindPhoneActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.getCodeButton.setEnabled(false);
        activity.getCodeButton.setText(millisUntilFinished / 1000L + "秒后重发");
    }

    @Override
    public void onFinish() {
        activity.getCodeButton.setEnabled(true);
        activity.getCodeButton.setText("获取验证码");
    }
}
