package com.caldenex.ask.view;

import android.os.AsyncTask;

import com.caldenex.ask.activity.LoginActivity;
import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.util.NetworkUtil;

import org.json.JSONObject;

/** Signs in with a Weibo or QQ account the view has read (user/thirdlogin). */
final class ThirdPartyLoginTask extends AsyncTask<String, Void, JSONObject> {

    private final LoginView view;

    ThirdPartyLoginTask(LoginView view, byte unused) {
        this.view = view;
    }

    @Override
    protected void onPreExecute() {
        NetworkUtil.setBusy(true);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        return AskServer.post(AskServer.apiHost, "user/thirdlogin", RemoteList.params("platform", view.platform,
                "uid", view.uid, "nickname", view.nickname, "photo", view.photo, "gender", view.gender));
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        NetworkUtil.setBusy(false);
        if (json == null || json.optInt("code", -1) != 0) {
            LoginView.postLoginResult(view, "登录失败",
                    json == null ? "网络连接失败，请稍后再试" : json.optString("msg", ""));
            return;
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        int result = LoginActivity.signIn(view.activity, data.optLong("userid"), view.nickname,
                data.optString("phone", ""), "", "qq".equals(view.platform) ? 3L : 2L);
        view.activity.setResult(result);
        LoginView.postLoginResult(view, "登录成功", view.nickname);
        view.activity.finish();
    }
}
