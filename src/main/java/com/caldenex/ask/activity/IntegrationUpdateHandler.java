/*
 * On the main looper, any message, whatever its what, reads "total" from the "points" preferences,
 * defaulting to "0". It puts that value into pointTotal and pointsView.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Told of every points change (UpdateHandlerHolder): the points screen shows the stored total. */
final class IntegrationUpdateHandler extends Handler {

    private final IntegrationMainActivity activity;

    IntegrationUpdateHandler(IntegrationMainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive before pointsView exists change nothing, not even pointTotal.
        if (activity.pointsView != null) {
            String total = activity.getSharedPreferences("points", Context.MODE_PRIVATE).getString("total", "0");
            activity.pointTotal = total;
            activity.pointsView.setText(total);
        }
    }
}
