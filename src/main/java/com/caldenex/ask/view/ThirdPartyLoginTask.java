/*
 * Sends the third-party identity gathered on the LoginView to the server's user/thirdlogin
 * endpoint off the main thread. Back on the main thread it either reports the failure through
 * LoginView.postLoginResult, or records the sign-in through LoginTask.signedIn and closes the
 * screen with RESULT_OK.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.os.AsyncTask;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Signs in with a Weibo or QQ account (platform and its user id); on success the login screen closes. */
final class ThirdPartyLoginTask extends AsyncTask<String, Void, JSONObject> {

    private final LoginView view;

    ThirdPartyLoginTask(LoginView view) {
        this.view = view;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // The execution arguments are ignored, since every value comes from the view; a null field
        // is sent as an empty string.
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("platform", view.platform == null ? "" : view.platform);
        p.put("uid", view.uid == null ? "" : view.uid);
        p.put("nickname", view.nickname == null ? "" : view.nickname);
        p.put("photo", view.photo == null ? "" : view.photo);
        p.put("gender", view.gender == null ? "" : view.gender);
        return AskServer.post(AskServer.apiHost, "user/thirdlogin", p);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if (view.loadingDialog != null && view.loadingDialog.isShowing()) view.loadingDialog.dismiss();
        // A missing code reads as -1, so only an explicit 0 counts as success; a null reply is
        // reported as a network connection error.
        if (json == null || json.optInt("code", -1) != 0) {
            LoginView.postLoginResult(view, view.activity.getString(R.string.login),
                    json == null ? view.activity.getString(R.string.network_connect_error) : json.optString("msg", ""));
            return;
        }
        LoginTask.signedIn(view.activity, json.optJSONObject("data"), view.nickname, "", false,
                "qq".equals(view.platform) ? 2 : 1);
        view.activity.setResult(Activity.RESULT_OK);
        view.activity.finish();
    }
}
