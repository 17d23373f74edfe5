package com.caldenex.ask.activity;

import android.os.CountDownTimer;
import android.view.View;

/** The code button waits until the time is up ("nextCode": a new code may be asked for then). */
final class CountdownTimer extends CountDownTimer {

    private final DoctorTrainActivity activity;
    private final String what;

    CountdownTimer(DoctorTrainActivity activity, String what, long millis) {
        super(millis, 1000);
        this.activity = activity;
        this.what = what;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.codeButton.setEnabled(false);
        activity.codeButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        activity.codeButton.setEnabled(true);
        activity.codeButton.setText("获取验证码");
        if ("nextCode".equals(what)) activity.appointmentView.setVisibility(View.GONE);
    }
}
