package com.caldenex.oauth.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown after an SMS code was requested: the button is disabled and shows the seconds left ("59s") until the
 * time is up, then it is enabled again with its original text. reset()/resetButton() end it early.
 */
public class SmsCountDownTimer extends CountDownTimer {

    private final TextView button;
    private final CharSequence originalText;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView button, String tag) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.originalText = button != null ? button.getText() : null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button != null) {
            button.setEnabled(false);
            button.setText((millisUntilFinished / 1000) + "s");
        }
    }

    @Override
    public void onFinish() {
        resetButton();
    }

    /** Stops the countdown and gives the button back. */
    public void reset() {
        cancel();
        resetButton();
    }

    public void resetButton() {
        if (button != null) {
            button.setEnabled(true);
            button.setText(originalText);
        }
    }

}
