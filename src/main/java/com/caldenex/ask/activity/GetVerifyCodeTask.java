/*
 * Shows a loading dialog and asks userApi to send a code to the phone number captured at
 * construction. It then dismisses the dialog, starts codeTimer on success and shows the result as
 * a toast.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.Toast;

/** Texts a bind code to the typed phone and starts the wait before the next one. */
final class GetVerifyCodeTask extends AsyncTask<String, Void, Boolean> {

    private final BindPhoneActivity activity;
    private final String phone;

    GetVerifyCodeTask(BindPhoneActivity activity) {
        this.activity = activity;
        this.phone = activity.phoneNumber;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog.show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.userApi.getVerifyCode(phone);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingDialog.dismiss();
        String msg = activity.userApi.getMessage();
        if (ok) {
            activity.codeTimer.start();
        }
        // A non-empty server message is shown as is. Otherwise ok chooses between a default sent
        // text and a default failure text.
        Toast.makeText(activity, msg.length() > 0 ? msg : ok ? "验证码已发送" : "获取验证码失败，请稍后再试",
                Toast.LENGTH_SHORT).show();
    }
}
