package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * The registration SMS left the phone (or failed): the server answers it with the account by SMS,
 * so a sent message ends the registration here.
 */
final class RegisterSmsSentReceiver extends BroadcastReceiver {

    private final RegisterActivity activity;

    RegisterSmsSentReceiver(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        RegisterActivity.clearWaitingForSms(activity);
        if (getResultCode() == Activity.RESULT_OK) {
            RegisterActivity.registerFlag = true;
            Toast.makeText(activity, "注册短信已发送，账号和密码将以短信发给您", Toast.LENGTH_LONG).show();
            activity.goBack();
        } else {
            Toast.makeText(activity, "短信发送失败，请检查手机卡后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
