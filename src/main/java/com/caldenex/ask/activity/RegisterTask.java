/*
 * Runs the register request off the UI thread. onPreExecute shows the loading view, doInBackground
 * posts the activity's username and password to user/register, and onPostExecute hides the loading
 * view again and then either marks the registration as done or reports the failure.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONObject;

/** Registers the user name and password of the register screen (user/register). */
final class RegisterTask extends AsyncTask<String, Void, JSONObject> {

    private final RegisterActivity activity;

    RegisterTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // The username and password are read from the activity's fields, so they must be set
        // before execute() is called.
        return AskServer.post(AskServer.apiHost, "user/register",
                RemoteList.params("username", activity.username, "password", activity.password));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        activity.loadingView.setVisibility(View.GONE);
        // A missing reply or any code other than 0 counts as failure; a missing code key reads as
        // -1.
        if (json != null && json.optInt("code", -1) == 0) {
            // The flag is static, so it outlives this activity instance.
            RegisterActivity.registerFlag = true;
            RegisterActivity.showRegisterSuccessDialog(activity);
        } else {
            activity.statusIcon.setVisibility(View.GONE);
            // A null reply means the request itself failed, so the network message shows;
            // otherwise the server's msg shows, or a fallback when msg is absent.
            Toast.makeText(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "注册失败"),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
