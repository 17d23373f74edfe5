package com.caldenex.ask.view;

import android.os.CountDownTimer;

/** The 60-second wait after a code was sent: the code button counts down, then may be tapped again. */
final class RegisterHelper extends CountDownTimer {

    private final RegisterView view;

    RegisterHelper(RegisterView view) {
        super(60000L, 1000L);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.getCodeButton.setEnabled(false);
        view.getCodeButton.setText(millisUntilFinished / 1000L + "秒后重发");
    }

    @Override
    public void onFinish() {
        view.getCodeButton.setEnabled(true);
        view.getCodeButton.setText("获取验证码");
    }
}
