/*
 * Submits a password reset. It shows a loading dialog, then posts the phone, the trimmed code
 * field and the new password. When the reply comes, it closes the dialog and checks it. Success
 * needs code 0 and a data object that saveUserSession accepts; after that the countdown is
 * cancelled and the next page opens.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;

import com.caldenex.ask.data.AskServer;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sets the new password with the received code; on success the user is signed in and goes on. */
final class ResetPasswordTask extends AsyncTask<String, Void, JSONObject> {

    private final ForgetPasswordActivity activity;

    ResetPasswordTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        ForgetPasswordActivity.showLoadingDialog(activity);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // A LinkedHashMap keeps the fields in the order they are put.
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("phone", activity.phone);
        p.put("code", activity.codeInput.getText().toString().trim());
        p.put("password", activity.newPassword);
        return AskServer.post(AskServer.apiHost, "user/resetpassword", p);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        activity.dismissLoadingDialog();
        if (json == null || json.optInt("code", -1) != 0) {
            // A missing or empty msg falls back to the default toast, so no blank toast is shown.
            String msg = json == null ? "" : json.optString("msg", "");
            if (msg.length() > 0) ForgetPasswordActivity.showToast(activity, msg);
            else ForgetPasswordActivity.showDefaultToast(activity);
            return;
        }
        JSONObject data = json.optJSONObject("data");
        // Code 0 alone is not enough: with no data, or with a session that fails to save, the user
        // is not signed in.
        if (data == null || !activity.saveUserSession(data)) {
            ForgetPasswordActivity.showDefaultToast(activity);
            return;
        }
        // The countdown is stopped only on full success; on any failure it keeps running.
        activity.countDownTimer.cancel();
        ForgetPasswordActivity.goToNextPage(activity);
    }
}
