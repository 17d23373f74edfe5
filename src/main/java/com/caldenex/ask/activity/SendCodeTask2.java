package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.data.UserApi;

/** Texts a reset code to the typed phone; on success the form moves on to the code step. */
final class SendCodeTask2 extends AsyncTask<String, Void, Boolean> {

    private final ForgetPasswordActivity activity;
    private final UserApi api;

    SendCodeTask2(ForgetPasswordActivity activity) {
        this.activity = activity;
        this.api = new UserApi(activity);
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
        String msg = api.getMessage();
        if (ok) {
            activity.phoneStep.setVisibility(View.GONE);
            activity.codeStep.setVisibility(View.VISIBLE);
            activity.countDownTimer.start();
            ForgetPasswordActivity.showToast(activity, msg.length() > 0 ? msg : "验证码已发送");
        } else if (msg.length() > 0) {
            ForgetPasswordActivity.showToast(activity, msg);
        } else {
            ForgetPasswordActivity.showDefaultToast(activity);
        }
    }
}
