// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android; one-letter names are the obfuscated ones the callers use):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android.sso;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;

/** Single sign-on under its real names; works as b.a_2 does. */
public class SsoHandler extends com.weibo.sdk.android.b.a_2 {

    public SsoHandler(Activity activity, Weibo weibo) {
        super(activity, weibo);
    }

    public void authorize(WeiboAuthListener listener) {
        a(listener);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }
}
