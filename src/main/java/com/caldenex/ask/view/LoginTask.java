package com.caldenex.ask.view;

import android.os.AsyncTask;

import com.caldenex.ask.activity.LoginActivity;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.util.LoadingDialog;
import com.caldenex.ask.util.NetworkUtil;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

/**
 * Signs in with the user name and password of the login view (user/login); on success the account
 * goes into the user session and the login screen closes, otherwise the server's message shows.
 */
final class LoginTask extends AsyncTask<String, Void, JSONObject> {

    private final LoginView view;

    LoginTask(LoginView view, byte unused) {
        this.view = view;
    }

    @Override
    protected void onPreExecute() {
        NetworkUtil.setBusy(true);
        view.progressDialog = LoadingDialog.create(view.activity);
        view.progressDialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return AskServer.post(AskServer.apiHost, "user/login",
                RemoteList.params("username", view.username, "password", view.password));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        NetworkUtil.setBusy(false);
        LoginView.dismissLoadingDialog(view);
        if (json == null) {
            LoginView.postLoginResult(view, "登录失败", "网络连接失败，请稍后再试");
            return;
        }
        if (json.optInt("code", -1) != 0) {
            LoginView.postLoginResult(view, "登录失败", json.optString("msg", "用户名或密码错误"));
            return;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        UserSession.setRememberPassword(view.rememberPassword);
        int result = LoginActivity.signIn(view.activity, data.optLong("userid"), view.username,
                data.optString("phone", ""), view.password, 1L);
        view.activity.setResult(result);
        LoginView.postLoginResult(view, "登录成功", view.username);
        view.activity.finish();
    }
}
