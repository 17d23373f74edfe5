package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.app.MyApplication;
import com.caldenex.common.util.UserSession;

/**
 * A tap on the push row flips the "openTuisong" setting that Splash reads; switching on subscribes
 * again the way Splash does.
 */
final class PushToggleListener implements View.OnClickListener {

    private final SettingsActivity activity;

    PushToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean on = !activity.prefs.getBoolean("openTuisong", true);
        activity.prefs.edit().putBoolean("openTuisong", on).commit();
        activity.pushCheckBox.setChecked(on);
        activity.clickLog += "&点击=" + (on ? "打开推送" : "关闭推送");
        if (on) {
            com.xiaomi.mipush.sdk.MiPushClient.subscribe(MyApplication.getContext(), "ask");
            if (UserSession.getUserId() != 0L) {
                com.xiaomi.mipush.sdk.MiPushClient.setAlias(MyApplication.getContext(), String.valueOf(UserSession.getUserId()));
            }
        }
    }
}
