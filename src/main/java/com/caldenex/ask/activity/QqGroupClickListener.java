package com.caldenex.ask.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/** The QQ group line opens the group's QR page in QQ; without QQ it says so. */
final class QqGroupClickListener implements View.OnClickListener {

    private final AboutUs activity;

    QqGroupClickListener(AboutUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pendingText += "&点击=QQ群";
        String key = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (!activity.openQqQrCode(key)) {
            Toast.makeText(activity, "未安装手机QQ", Toast.LENGTH_SHORT).show();
        }
    }
}
