package com.caldenex.ask.activity;

import android.view.View;
import android.widget.Toast;

/** Opens the users' QQ group in QQ; without QQ a message says so. */
final class QqGroupClickListener implements View.OnClickListener {

    /** The QQ group's join key; a setting, empty until configured. */
    static String groupKey = "";

    private final AboutUs activity;

    QqGroupClickListener(AboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.openQqQrCode(groupKey)) {
            Toast.makeText(activity, "未安装手机QQ或版本不支持", Toast.LENGTH_SHORT).show();
        }
    }
}
