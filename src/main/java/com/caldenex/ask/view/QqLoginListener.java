/*
 * Receives the result of the QQ authorisation screen. On success it records the platform and open
 * id on the login view and posts a message to the view's handler, which carries the sign-in on.
 * Failure and cancel only show a toast.
 */
package com.caldenex.ask.view;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/** QQ authorised the user: the QQ open id is kept and the sign-in with it starts. */
final class QqLoginListener implements IUiListener {

    private final LoginView view;

    QqLoginListener(LoginView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Object response) {
        view.platform = "qq";
        // A response that is not a JSONObject leaves the uid empty rather than throwing, and
        // optString also yields an empty string when openid is absent.
        view.uid = response instanceof JSONObject ? ((JSONObject) response).optString("openid") : "";
        view.handler.sendEmptyMessage(LoginHandlerCallback.THIRD_PARTY_AUTHORIZED);
    }

    @Override
    public void onError(UiError error) {
        Toast.makeText(view.activity, "QQ登录失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(view.activity, "取消QQ登录", Toast.LENGTH_SHORT).show();
    }
}
