// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;

/** Single sign-on: authorize(listener) signs in, authorizeCallBack(request, result, data) takes the answer. */
public class SsoHandler {

    public SsoHandler(Activity activity, Weibo weibo) {
    }

    /** Answers at once that sign-in failed: there is no Weibo to sign in with. */
    public void authorize(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("Weibo sign-in is not available", 0));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
