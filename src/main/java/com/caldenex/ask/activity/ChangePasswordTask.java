/*
 * Posts the user id with the old and new passwords to user/changepassword; both passwords are read
 * from the fields when the task is created. On code 0, the new password is stored only if the
 * session remembers passwords, then the session is saved, a stat tag is appended and the screen
 * closes. Otherwise a network or server message shows and the screen stays open.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Changes the signed-in user's password; on success the new one is kept and the screen closes. */
final class ChangePasswordTask extends AsyncTask<String, Void, JSONObject> {

    private final ChangePasswordActivity activity;
    private final String oldPass;
    private final String newPass;

    ChangePasswordTask(ChangePasswordActivity activity) {
        this.activity = activity;
        this.oldPass = activity.oldPassword.getText().toString();
        this.newPass = activity.newPassword.getText().toString();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("userid", activity.userId);
        p.put("oldpassword", oldPass);
        p.put("newpassword", newPass);
        return AskServer.post(AskServer.apiHost, "user/changepassword", p);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (json == null) {
            Toast.makeText(activity, R.string.network_connect_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // A reply without a code reads as -1 and fails; the server's msg is toasted even when it
        // is empty.
        if (json.optInt("code", -1) != 0) {
            Toast.makeText(activity, json.optString("msg", ""), Toast.LENGTH_SHORT).show();
            return;
        }
        if (UserSession.isRememberPassword()) UserSession.setPassword(newPass);
        // The session is saved even when the password is not remembered.
        UserSession.save();
        Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
        activity.statTag += "&修改密码=成功";
        activity.finish();
    }
}
