/*
 * Runs the register request off the main thread. A loading dialog goes up first, the POST runs in
 * the background, and back on the main thread the dialog closes and the JSON reply picks the
 * toast. A null reply counts as a network failure, any code other than 0 (a missing code reads as
 * -1) as a refusal shown with the server's msg, and 0 as success.
 */
package com.caldenex.ask.view;

import android.os.AsyncTask;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.util.LoadingDialog;

import org.json.JSONObject;

/**
 * Registers the phone and password of the register view (user/register, with the code when one
 * was typed); on success the view's listener signs in with them.
 */
final class RegisterTask extends AsyncTask<String, Void, JSONObject> {

    private final RegisterView view;

    RegisterTask(RegisterView view) {
        this.view = view;
    }

    @Override
    protected void onPreExecute() {
        view.loadingDialog = LoadingDialog.create(view.activity);
        view.loadingDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // The code field's text is sent as it stands, so an empty field still goes out as an empty
        // code parameter.
        return AskServer.post(AskServer.apiHost, "user/register", RemoteList.params("phone", view.phone,
                "password", view.password, "code", view.codeEdit.getText().toString()));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        // Cleared to null once dismissed, so the view never holds a closed dialog.
        if (view.loadingDialog != null) {
            view.loadingDialog.dismiss();
            view.loadingDialog = null;
        }
        if (json == null) {
            RegisterView.showToast(view, "网络连接失败，请稍后再试");
        } else if (json.optInt("code", -1) != 0) {
            RegisterView.showToast(view, json.optString("msg", "注册失败"));
        } else {
            RegisterView.showToast(view, "注册成功");
            // The listener is optional; without one the user only sees the success toast.
            if (view.listener != null) {
                view.listener.onRegister(view.phone, view.password);
            }
        }
    }
}
