// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android; one-letter names are the obfuscated ones the callers use):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android.b;

import android.app.Activity;
import android.content.Intent;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.b_2;

/** Single sign-on under its obfuscated name: a(listener) signs in, a(request, result, data) takes the answer. */
public class a_2 {

    public a_2(Activity activity, b_2 weibo) {
    }

    /** Answers at once that sign-in failed: there is no Weibo to sign in with. */
    public void a(WeiboAuthListener listener) {
        listener.onWeiboException(new WeiboException("Weibo sign-in is not available", 0));
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }
}
