// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push host stands behind it, so nothing is sent or received.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The app's push receiver: its callbacks are called only by whoever delivers push events. */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }
}
