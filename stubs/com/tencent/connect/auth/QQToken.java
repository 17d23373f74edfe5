// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): no QQ app or server stands behind it, so sign-in
// answers "not signed in" and nothing is shared.
package com.tencent.connect.auth;

/** The signed-in user's token. */
public class QQToken {
    private String accessToken;
    private String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
