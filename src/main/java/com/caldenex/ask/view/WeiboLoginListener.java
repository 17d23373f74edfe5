package com.caldenex.ask.view;

import android.os.Bundle;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;

/** Weibo's sign-in answer: the account is kept for the next time and signed in with the server. */
final class WeiboLoginListener implements WeiboAuthListener {

    private final LoginView view;

    WeiboLoginListener(LoginView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Bundle values) {
        view.platform = "sina";
        view.uid = values.getString("uid", "");
        view.nickname = values.getString("userName", "");
        view.photo = "";
        view.gender = "";
        view.preferences.edit().putString("Uid", view.uid).putString("nickname", view.nickname).commit();
        new ThirdPartyLoginTask(view, (byte) 0).execute("");
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWeiboException(WeiboException e) {
        LoginView.postLoginResult(view, "登录失败", "新浪微博授权失败");
    }
}
