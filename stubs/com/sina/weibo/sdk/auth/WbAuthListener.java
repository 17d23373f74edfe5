// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): no Weibo app or server stands behind it, so sign-in answers "not signed in" and nothing is shared.
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
