// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android.util;

import android.content.Context;

import com.weibo.sdk.android.Oauth2AccessToken;

/** The saved access token (none is ever saved here). */
public class AccessTokenKeeper {
    public static Oauth2AccessToken readAccessToken(Context context) {
        return new Oauth2AccessToken();
    }
}
