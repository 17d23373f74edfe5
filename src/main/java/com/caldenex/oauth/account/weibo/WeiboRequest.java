/*
 * Base class for Weibo open API callers, holding a context, app key and access token for
 * subclasses. executeRequest checks its arguments and adds the token as the access_token
 * parameter. It then sends the call asynchronously through the SDK's AsyncWeiboRunner, which
 * delivers results to the given listener.
 */
package com.caldenex.oauth.account.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * <p>微博开放接口调用器的父类，内部实现了一个异步调用方法。</p>
 */
public class WeiboRequest {

    private static final String TAG = WeiboRequest.class.getName();

    protected Context context;
    protected String appKey;
    protected Oauth2AccessToken token;


    public WeiboRequest(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.token = accessToken;
    }

    /**
     * 异步调用微博开放接口。
     *
     * @param url        接口地址。
     * @param params     接口所需参数。
     * @param httpMethod HTTP请求方法。
     * @param listener   异步请求回调接口。
     */
    protected void executeRequest(String url, WeiboParameters params, String httpMethod, RequestListener listener) {

        // If the token or any argument is null or empty, the error is only logged and the listener
        // is never called, so the caller gets no result at all.
        if (this.token == null
                || TextUtils.isEmpty(url)
                || null == params
                || TextUtils.isEmpty(httpMethod)
                || null == listener) {

            LogUtil.e(TAG, "Argument error!");
            return;
        }

        //set access token
        params.put("access_token", this.token.getToken());

        // A new runner is made for each call, bound to the stored context.
        AsyncWeiboRunner weiboRunner = new AsyncWeiboRunner(context);
        weiboRunner.requestAsync(url, params, httpMethod, listener);
    }
}
