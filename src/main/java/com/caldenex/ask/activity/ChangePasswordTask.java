package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

/** Changes the signed-in user's password (user/changepassword); the new one is kept in the session. */
final class ChangePasswordTask extends AsyncTask<String, Void, JSONObject> {

    private final ChangePasswordActivity activity;
    private final String oldPassword;
    private final String newPassword;

    ChangePasswordTask(ChangePasswordActivity activity) {
        this.activity = activity;
        this.oldPassword = activity.oldPassword.getText().toString();
        this.newPassword = activity.newPassword.getText().toString();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return AskServer.post(AskServer.apiHost, "user/changepassword", RemoteList.params("userid", activity.userId,
                "oldpassword", oldPassword, "newpassword", newPassword));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json == null) {
            Toast.makeText(activity, "网络连接失败，请稍后再试", Toast.LENGTH_SHORT).show();
        } else if (json.optInt("code", -1) != 0) {
            Toast.makeText(activity, json.optString("msg", "修改密码失败"), Toast.LENGTH_SHORT).show();
        } else {
            activity.statTag += "&修改密码=成功";
            UserSession.setPassword(newPassword);
            UserSession.save();
            Toast.makeText(activity, "修改密码成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
