/*
 * Posts phone, code, session and channel to call/start while the loading view is up and the call
 * button is disabled. On success it records the call time under CallPhoneTime, shows the
 * appointment view and starts a countdown. On failure it toasts the server message or a network
 * error.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.util.MessageToast;

import org.json.JSONObject;

/** Starts the call with the phone, its code and the session; then the user waits for the call. */
final class CallTask extends AsyncTask<String, Void, JSONObject> {

    private final DoctorTrainActivity activity;

    CallTask(DoctorTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.callButton.setEnabled(false);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return AskServer.post(AskServer.apiHost, "call/start", RemoteList.params("phone", activity.phone,
                "code", activity.code, "session", activity.session, "channel", activity.channel));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        activity.loadingView.setVisibility(View.GONE);
        // The button is enabled again on either outcome, so a failed start can be retried.
        activity.callButton.setEnabled(true);
        // A null reply is a network failure. A missing code reads as -1 and fails, with a default
        // text used when msg is absent.
        if (json == null || json.optInt("code", -1) != 0) {
            MessageToast.show(activity, json == null ? "网络连接失败，请稍后再试" : json.optString("msg", "发起通话失败"), 0);
            return;
        }
        activity.prefs.edit().putLong("CallPhoneTime", System.currentTimeMillis()).commit();
        activity.appointmentView.setVisibility(View.VISIBLE);
        MessageToast.show(activity, "请留意来电", 0);
        // 300 * 1000 ms is 300 seconds, which is five minutes.
        new CountdownTimer(activity, "nextCode", 300 * 1000).start();
    }
}
