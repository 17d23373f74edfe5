/*
 * Requests a verification code in the background while the code button stays disabled. On success
 * it starts the view's 60-second countdown; on failure it enables the button again and shows the
 * server's message or a default one.
 */
package com.caldenex.ask.view;

import android.os.AsyncTask;

import com.caldenex.ask.data.UserApi;

/** Asks the server to text a verification code to the phone of the register view. */
final class SendCodeTask extends AsyncTask<String, Void, Boolean> {

    private final RegisterView view;
    private final UserApi api;

    SendCodeTask(RegisterView view) {
        this.view = view;
        this.api = new UserApi(view.activity);
    }

    @Override
    protected void onPreExecute() {
        // The button is disabled at once so a second tap cannot start another request while this
        // one runs.
        view.getCodeButton.setEnabled(false);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return api.getVerifyCode(view.phone);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (ok) {
            RegisterView.showToast(view, "验证码已发送");
            view.registerHelper.start();
        } else {
            view.getCodeButton.setEnabled(true);
            String msg = api.getMessage();
            // An empty server message falls back to the generic failure text.
            RegisterView.showToast(view, msg.length() > 0 ? msg : "验证码发送失败，请稍后再试");
        }
    }
}
