package com.caldenex.ask.view;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/** QQ's sign-in answer: its open id signs in with the server. */
final class QqLoginListener implements IUiListener {

    private final LoginView view;

    QqLoginListener(LoginView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
        view.platform = "qq";
        view.uid = json.optString("openid", "");
        view.nickname = json.optString("nickname", "");
        view.photo = json.optString("figureurl", "");
        view.gender = json.optString("gender", "");
        new ThirdPartyLoginTask(view, (byte) 0).execute("");
    }

    @Override
    public void onError(UiError error) {
        LoginView.postLoginResult(view, "登录失败", "QQ授权失败");
    }

    @Override
    public void onCancel() {
        if (view.loadingDialog != null) {
            view.loadingDialog.dismiss();
        }
    }
}
