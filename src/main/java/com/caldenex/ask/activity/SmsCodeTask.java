/*
 * Requests a verification code for the phone passed as the first parameter, through UserApi. A
 * success only toasts a confirmation. A failure enables the get-code view again and toasts the
 * API's message, or a fallback when that message is empty.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.caldenex.ask.data.UserApi;

/** Has the server send a verification code to the given phone; a failure enables the button again. */
final class SmsCodeTask extends AsyncTask<String, Void, Boolean> {

    private final PlusAskActivity activity;
    private final UserApi api;

    SmsCodeTask(PlusAskActivity activity) {
        this.activity = activity;
        this.api = new UserApi(activity.getApplicationContext());
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return api.getVerifyCode(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
        } else {
            // Enabled again only on failure; on success the view stays as the caller left it.
            activity.getYzmTextView.setEnabled(true);
            String msg = api.getMessage();
            Toast.makeText(activity, msg.length() > 0 ? msg : "验证码发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
