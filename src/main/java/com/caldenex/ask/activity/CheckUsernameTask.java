/*
 * Runs a user/checkname request off the main thread for the name captured when the task is built.
 * On the main thread it then sets the activity's usernameAvailable flag, status icon and hint text
 * from the reply.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;

import org.json.JSONObject;

/** Asks whether the typed user name is still free (user/checkname) and marks the field. */
final class CheckUsernameTask extends AsyncTask<String, Void, JSONObject> {

    private final RegisterActivity activity;
    private final String username;

    CheckUsernameTask(RegisterActivity activity) {
        this.activity = activity;
        // The name is copied now so the reply can be checked against whatever the field holds when
        // it arrives.
        this.username = activity.username;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return AskServer.get(AskServer.apiHost, "user/checkname", RemoteList.params("username", username));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        // A reply for an older name is dropped, so a slow answer cannot mark a newer name.
        if (!username.equals(activity.usernameInput.getText().toString())) {
            return; // the name was changed meanwhile
        }
        // Only code 0 counts as free; a null reply (failed request) or a missing code (read as -1)
        // counts as taken.
        activity.usernameAvailable = json != null && json.optInt("code", -1) == 0;
        activity.statusIcon.setImageResource(activity.usernameAvailable ? R.drawable.register_status_ok : R.drawable.register_status_error);
        activity.statusIcon.setVisibility(View.VISIBLE);
        if (activity.hintText != null) {
            // The hint is empty when the name is free, a network message when there is no reply,
            // and otherwise the server's msg or a default.
            activity.hintText.setText(activity.usernameAvailable ? "" : json == null ? "网络连接失败，请稍后再试"
                    : json.optString("msg", "该用户名已被注册"));
        }
    }
}
