/*
 * Turns any received broadcast into a MyQuestion red-point notification, which stores the flag and
 * posts the placeholder event through RedPointManager.
 */
package com.caldenex.askxywy.domain.redpoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RedPointReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 显示小红点
        RedPointManager.getInstance()
                .notifyRedPoint(RedPointManager.RedPointType.MyQuestion);
    }

}
