/*
 * Asks the Weibo users/show endpoint for one user's profile after sign-in, using the app key and
 * token handed to the parent WeiboRequest.
 */
package com.caldenex.oauth.account.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 读取微博用户资料 (users/show) for WeiboAuthHandler after the sign-in.
 */
public class WeiboUserInfoRequest extends WeiboRequest {

    private static final String USER_SHOW_URL = "https://api.weibo.com/2/users/show.json";

    public WeiboUserInfoRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    public void requestUserInfo(long uid, RequestListener listener) {
        // The uid is sent as a decimal string in a GET request. The answer goes to the listener.
        WeiboParameters params = new WeiboParameters(appKey);
        params.put("uid", String.valueOf(uid));
        executeRequest(USER_SHOW_URL, params, "GET", listener);
    }
}
