/*
 * Shows a "come back" reminder notification when its broadcast arrives, unless the app is in the
 * foreground or fewer than 36 hours have passed since the timestamp stored under
 * lastActiveTimeKey. When it does notify, it first stores the current time, so the next reminder
 * waits at least another 36 hours.
 */
package com.caldenex.askxywy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.notification.NotificationHelper;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.util.ForegroundChecker;


/**
 * 告诉用户持续3天没登录了
 */
public class ContinuedReceiver extends BroadcastReceiver {

    /**
     * Public and non-final, so other classes can read or write the same preference through this
     * key.
     */
    public static String lastActiveTimeKey = "LAST_ACTIVE_TIME_KEY";

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the key was never stored, the default of 0 makes the elapsed time equal the full
        // epoch time, so the first broadcast after install notifies unless the app is in the
        // foreground.
        long time = System.currentTimeMillis() - (long) PreferenceUtil.get(lastActiveTimeKey, 0L);
        // 36小时内不再提醒
        if (ForegroundChecker.getInstance(XywyApp.getAppContext()).isInForeground() || time <= 129600000L) {
            // 129600000 ms is 36 × 60 × 60 × 1000. For example, a timestamp stored 30 hours ago
            // gives 108000000 ms, which returns here, while one stored 40 hours ago gives
            // 144000000 ms, which falls through to notify.
            return;
        }
        // The timestamp is written before the notification is posted, so repeated broadcasts
        // within the next 36 hours are suppressed.
        PreferenceUtil.put(lastActiveTimeKey, System.currentTimeMillis());
        NotificationHelper.getInstance().showNotification(context, context.getString(R.string.app_name),"您已经超过3天没登录了，建议常来查看健康资讯", "是否为孩子高烧而不知所措？是否为父母住院而着急呢？多积累一些病症知识，才能更好的预防疾病哦~");
    }
}
