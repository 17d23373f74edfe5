package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** The bind button of the settings page opens the bind-phone form; its result refreshes the phone row. */
final class BindButtonListener implements View.OnClickListener {

    private final SettingsActivity activity;

    BindButtonListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clickLog += "&点击=" + "绑定";
        activity.startActivityForResult(new Intent(activity, BindPhoneActivity.class), 100);
    }
}
