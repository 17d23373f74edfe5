/*
 * Receives the Weibo authorisation result. On success it stores the platform and the user id on
 * the LoginView, persists the id, and signals the view's handler to continue the sign-in; a
 * cancellation or an error only shows a toast.
 */
package com.caldenex.ask.view;

import android.os.Bundle;
import android.widget.Toast;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;

/** Weibo authorised the user: the Weibo user id is kept and the sign-in with it starts. */
final class WeiboLoginListener implements WeiboAuthListener {

    private final LoginView view;

    WeiboLoginListener(LoginView view) {
        this.view = view;
    }

    @Override
    public void onComplete(Bundle values) {
        view.platform = "sina";
        view.uid = values.getString("uid");
        // commit writes the preference synchronously, before the handler message is sent.
        view.preferences.edit().putString("Uid", view.uid).commit();
        view.handler.sendEmptyMessage(LoginHandlerCallback.THIRD_PARTY_AUTHORIZED);
    }

    @Override
    public void onCancel() {
        Toast.makeText(view.activity, "取消新浪微博登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(view.activity, "新浪微博登录失败", Toast.LENGTH_SHORT).show();
    }
}
