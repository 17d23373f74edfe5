package com.caldenex.ask.activity;

import android.os.AsyncTask;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONObject;

/**
 * Sets the new password with the texted code (user/resetpassword); the account it answers with is
 * signed in and the page that led to the login opens.
 */
final class ResetPasswordTask extends AsyncTask<String, Void, JSONObject> {

    private final ForgetPasswordActivity activity;
    private final String code;

    ResetPasswordTask(ForgetPasswordActivity activity) {
        this.activity = activity;
        this.code = activity.codeInput.getText().toString();
    }

    @Override
    protected void onPreExecute() {
        ForgetPasswordActivity.showLoadingDialog(activity);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return AskServer.post(AskServer.apiHost, "user/resetpassword",
                RemoteList.params("phone", activity.phone, "code", code, "password", activity.newPassword));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        activity.dismissLoadingDialog();
        if (json == null) {
            ForgetPasswordActivity.showDefaultToast(activity);
        } else if (json.optInt("code", -1) != 0 || !activity.saveUserSession(json.opt("data"))) {
            ForgetPasswordActivity.showToast(activity, json.optString("msg", "密码重置失败"));
        } else {
            activity.countDownTimer.cancel();
            ForgetPasswordActivity.showToast(activity, "密码重置成功");
            ForgetPasswordActivity.goToNextPage(activity);
        }
    }
}
