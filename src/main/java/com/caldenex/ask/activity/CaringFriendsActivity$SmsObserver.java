/*
 * Watches SMS content for CaringFriendsActivity so that an SMS share can be detected after the
 * user leaves for the messaging app. On any change it reads the newest outbox message, and it
 * starts SubmitTask when that body holds the share text and the activity's smsShared flag is set.
 * The activity registers it in onCreate and unregisters it in onDestroy.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.caldenex.ask.remote.api.share.SubmitTask;

public class CaringFriendsActivity$SmsObserver extends ContentObserver {

    final CaringFriendsActivity activity;
    private Context context;

    public CaringFriendsActivity$SmsObserver(CaringFriendsActivity activity, Context context, Handler handler) {
        super(handler);
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = activity.getContentResolver().query(
                Uri.parse("content://sms/outbox"), null, null, null, null);
        if (cursor == null) {
            return;
        }

        try {
            // Only the last row is read; an empty outbox makes moveToLast false and nothing
            // happens.
            if (cursor.moveToLast()) {
                StringBuffer sb = new StringBuffer();
                String body = cursor.getString(cursor.getColumnIndex("body"));
                sb.append(body);

                String code = sb.toString();
                // Clearing smsShared before starting the task means later outbox changes with the
                // same text submit nothing until the SMS button sets the flag again.
                if (activity.smsShared && code.toString().contains("不能一直在你身边，但心却和你相伴。为您推荐“安心健康”客户端，小病不用去医院。随时随地呵护您的健康http://app.anxin-health.example?fromurl=wys&android")) {
                    activity.smsShared = false;
                    new SubmitTask(activity, 0).execute();
                }
            }
        } finally {
            cursor.close();
        }
    }
}
