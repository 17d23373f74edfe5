package com.caldenex.ask.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** "update_integration": points were earned elsewhere, so the points screen fetches them again. */
final class IntegrationUpdateReceiver extends BroadcastReceiver {

    private final IntegrationMainActivity activity;

    IntegrationUpdateReceiver(IntegrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.fetchPoints();
    }
}
