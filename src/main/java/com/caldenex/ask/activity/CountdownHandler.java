/*
 * Each message, sent once a second by the countdown thread, refreshes the activity's day, hour,
 * minute and second views with the time left. Once the time left reaches zero, the countdown
 * layout is hidden and the thread is stopped.
 */
package com.caldenex.ask.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.caldenex.ask.util.DateUtil;

/** Shows the time left until the clinic starts; at the start the countdown goes away. */
final class CountdownHandler extends Handler {

    private final NewestClinicActivity activity;

    CountdownHandler(NewestClinicActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.dayView == null) return;
        // The deadline is held in seconds, so it is scaled to milliseconds first; for example, a
        // deadline 90 s away gives left = 90000.
        long left = activity.deadline * 1000L - System.currentTimeMillis();
        if (left <= 0) {
            activity.countdownLayout.setVisibility(View.GONE);
            if (activity.countdownThread != null) activity.countdownThread.stopCountdown();
            return;
        }
        String[] parts = DateUtil.toDayHourMinuteSecond(left);
        activity.dayView.setText(parts[0]);
        activity.hourView.setText(parts[1]);
        activity.minuteView.setText(parts[2]);
        activity.secondView.setText(parts[3]);
    }
}
