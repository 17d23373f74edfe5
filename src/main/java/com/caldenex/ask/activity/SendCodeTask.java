/*
 * Requests a call code for the activity's phone and channel on a background thread, with the
 * loading view shown and the code button disabled meanwhile. On success the returned session is
 * stored on the activity and in its preferences, and a 60-second countdown starts. On failure the
 * button is enabled again and the server's message, or a fallback, is shown.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.util.MessageToast;

import org.json.JSONObject;

/** Asks for the call code for the phone; the answer's session is kept for the call. */
final class SendCodeTask extends AsyncTask<Void, Void, JSONObject> {

    private final DoctorTrainActivity activity;

    SendCodeTask(DoctorTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.codeButton.setEnabled(false);
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return AskServer.post(AskServer.apiHost, "call/code",
                RemoteList.params("phone", activity.phone, "channel", activity.channel));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        activity.loadingView.setVisibility(View.GONE);
        // A null reply means the post gave nothing back, and a missing code reads as -1, so only
        // an explicit code 0 counts as success.
        if (json == null || json.optInt("code", -1) != 0) {
            activity.codeButton.setEnabled(true);
            MessageToast.show(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "获取验证码失败"), 0);
            return;
        }
        JSONObject data = json.optJSONObject("data");
        // A success without a data object still overwrites the session, with an empty string.
        activity.session = data == null ? "" : data.optString("session", "");
        // commit writes synchronously, so the session is saved before the countdown starts.
        activity.prefs.edit().putString("session", activity.session).commit();
        MessageToast.show(activity, "验证码已发送", 0);
        // 60 * 1000 = 60000 ms, one minute.
        new CountdownTimer(activity, "code", 60 * 1000).start();
    }
}
