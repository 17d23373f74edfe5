/*
 * Sends the phone and code through bindApi while a loading dialog is up. Success cancels the code
 * countdown, sets result 100 and closes the screen; failure toasts the API's message or a
 * fallback.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.Toast;

/** Binds the typed phone with its code; the settings page gets 100 and shows the number. */
final class BindPhoneTask extends AsyncTask<String, Void, Boolean> {

    private final BindPhoneActivity activity;
    private final String phone;
    private final String code;

    BindPhoneTask(BindPhoneActivity activity) {
        this.activity = activity;
        // The phone and code are copied when the task is created, so edits made after that do not
        // change what is sent.
        this.phone = activity.phoneNumber;
        this.code = activity.verifyCode;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.bindApi.bind(phone, code);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingDialog.dismiss();
        String msg = activity.bindApi.getMessage();
        if (ok) {
            activity.codeTimer.cancel();
            Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
            activity.setResult(100);
            activity.finish();
        } else {
            // When the API message is empty, a fixed retry hint is shown instead.
            Toast.makeText(activity, msg.length() > 0 ? msg : "绑定失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }
}
