/*
 * Requests a verification code for the free-trial form's phone through UserApi. The phone is read
 * and trimmed when the task is built, on the main thread, so the background call never touches the
 * view. After the reply the progress view is hidden. A failure clears isCodeSending and toasts the
 * API's message or a fallback; a success starts a VerifyCodeCountdown.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.data.UserApi;

/** Has the server send the free trial's verification code to the phone; then the code button counts down. */
final class SendFreeVerifyCodeTask extends AsyncTask<String, Void, Boolean> {

    private final BuyFamilyDoctorForFreeActivity activity;
    private final UserApi api;
    private final String phone;

    SendFreeVerifyCodeTask(BuyFamilyDoctorForFreeActivity activity) {
        this.activity = activity;
        this.api = new UserApi(activity.getApplicationContext());
        this.phone = activity.phoneEdit.getText().toString().trim();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return api.getVerifyCode(phone);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.progressView.setVisibility(View.GONE);
        if (!ok) {
            activity.isCodeSending = false;
            String msg = api.getMessage();
            Toast.makeText(activity, msg.length() > 0 ? msg : "验证码发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        new VerifyCodeCountdown(activity).start();
    }
}
