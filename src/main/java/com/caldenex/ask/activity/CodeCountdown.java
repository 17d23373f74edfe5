package com.caldenex.ask.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.caldenex.ask.R;

/** The 60-second wait after a reset code was sent: the code button counts down, then works again. */
final class CodeCountdown extends CountDownTimer {

    private final ForgetPasswordActivity activity;

    CodeCountdown(ForgetPasswordActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView button = (TextView) activity.findViewById(R.id.send_sms_message_tv);
        button.setEnabled(false);
        button.setText(millisUntilFinished / 1000L + "秒后重发");
    }

    @Override
    public void onFinish() {
        TextView button = (TextView) activity.findViewById(R.id.send_sms_message_tv);
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
