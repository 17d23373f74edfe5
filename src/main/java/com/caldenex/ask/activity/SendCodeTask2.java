/*
 * Requests a password-reset verification code for the activity's phone through UserApi, with the
 * activity's loading dialog shown around the request. On success the phone step is hidden, the
 * code step is shown and the activity's countdown timer starts. On failure the API's message is
 * toasted, or the default toast is shown when that message is empty.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.data.UserApi;

/** Has the server send a password-reset code to the phone; then the code and new password step shows. */
final class SendCodeTask2 extends AsyncTask<String, Void, Boolean> {

    private final ForgetPasswordActivity activity;
    private final UserApi api;

    SendCodeTask2(ForgetPasswordActivity activity) {
        this.activity = activity;
        this.api = new UserApi(activity.getApplicationContext());
    }

    @Override
    protected void onPreExecute() {
        ForgetPasswordActivity.showLoadingDialog(activity);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return api.getVerifyCode(activity.phone);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.dismissLoadingDialog();
        if (!ok) {
            String msg = api.getMessage();
            if (msg.length() > 0) ForgetPasswordActivity.showToast(activity, msg);
            else ForgetPasswordActivity.showDefaultToast(activity);
            return;
        }
        activity.phoneStep.setVisibility(View.GONE);
        activity.codeStep.setVisibility(View.VISIBLE);
        activity.countDownTimer.start();
    }
}
