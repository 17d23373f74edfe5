/*
 * Performs the password sign-in in three steps: a loading dialog in onPreExecute, a POST of
 * username and password to "user/login" on a background thread, and the outcome on the main
 * thread. A null reply or a nonzero code goes to LoginView.postLoginResult; code 0 stores the
 * account through signedIn and finishes the activity with RESULT_OK. signedIn is static and takes
 * the login type as a parameter; this task passes 0.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.caldenex.ask.R;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.util.LoadingDialog;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** Signs in with user name and password; on success the account is kept and the login screen closes. */
final class LoginTask extends AsyncTask<String, Void, JSONObject> {

    private final LoginView view;

    LoginTask(LoginView view) {
        this.view = view;
    }

    @Override
    protected void onPreExecute() {
        view.progressDialog = LoadingDialog.create(view.activity);
        view.progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // LinkedHashMap keeps username ahead of password in the request parameters.
        Map<String, String> p = new LinkedHashMap<String, String>();
        p.put("username", view.username);
        p.put("password", view.password);
        return AskServer.post(AskServer.apiHost, "user/login", p);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        LoginView.dismissLoadingDialog(view);
        // Counted for every finished attempt, whether it failed or succeeded.
        view.loginCount++;
        if (json == null) {
            LoginView.postLoginResult(view, view.activity.getString(R.string.login), view.activity.getString(R.string.network_connect_error));
            return;
        }
        // A reply without "code" is read as -1, so only an explicit 0 counts as success.
        if (json.optInt("code", -1) != 0) {
            LoginView.postLoginResult(view, view.activity.getString(R.string.login), json.optString("msg", ""));
            return;
        }
        LoginTask.signedIn(view.activity, json.optJSONObject("data"), view.username, view.password, view.rememberPassword, 0);
        view.activity.setResult(Activity.RESULT_OK);
        view.activity.finish();
    }

    /** Keeps the signed-in account: id, name, password (when remembered) and how the user signed in. */
    static void signedIn(Context context, JSONObject data, String username, String password, boolean remember,
            long loginType) {
        // Without a data object the stored user id is 0.
        UserSession.setUserId(data == null ? 0 : data.optLong("userid", 0));
        // The password is stored only when remembered and non-null; otherwise "" replaces any
        // password stored before.
        UserSession.setPassword(remember && password != null ? password : "");
        UserSession.setRememberPassword(remember);
        UserSession.setLoginType(loginType);
        UserSession.setLoggedIn(true);
        UserSession.save();
        // The display name goes to the "userinfo" preferences, taken from the server's username
        // when present and the typed one otherwise; commit() writes it before returning.
        context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
                .putString("username", data == null ? username : data.optString("username", username)).commit();
        UserSession.load();
    }
}
