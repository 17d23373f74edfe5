/*
 * Handles the Weibo SDK's authorization results and turns them into login outcomes on
 * loginCallback under the name "sina". When the session is valid, it requests the user's profile
 * by uid through WeiboUserInfoRequest. requestListener parses the reply and builds the same
 * ApiParams shape as WeChat login. Cancel, SDK failure, an invalid session, an unparsable user and
 * an API exception all report onFailure.
 */
package com.caldenex.oauth.account.weibo;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.LogUtil;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account.AccountCallback;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.oauth.service.network.ApiParams;

public class WeiboAuthHandler  implements WbAuthListener {

    private Activity activity;
    private Oauth2AccessToken token;
    private AccountCallback loginCallback;
    private WeiboUserInfoRequest userInfoRequest;

    public WeiboAuthHandler(Activity activity, AccountCallback loginCallback) {
        this.activity = activity;
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Oauth2AccessToken token) {
        this.token = token;
        if (this.token.isSessionValid()) {
            userInfoRequest = new WeiboUserInfoRequest(activity,
                    AppConfig.getWeiboAppSecret(), this.token);
            // Long.parseLong needs the uid to be a decimal number string.
            long uid = Long.parseLong(token.getUid());
            userInfoRequest.requestUserInfo(uid, requestListener);
            // Shown as soon as the profile request starts, before any user data arrives.
            Toast.makeText(activity,
                    R.string.weibosdk_demo_toast_auth_success, Toast.LENGTH_SHORT).show();
        } else {
            loginCallback.onFailure("sina");
        }
    }

    @Override
    public void cancel() {
        Toast.makeText(activity,
                R.string.weibosdk_demo_toast_auth_canceled, Toast.LENGTH_LONG).show();
        loginCallback.onFailure("sina");
    }

    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        Toast.makeText(activity, R.string.weibosdk_demo_toast_auth_failed, Toast.LENGTH_LONG).show();
        loginCallback.onFailure("sina");
    }


    /**
     * Created at construction, so it exists before the SDK can call onSuccess.
     */
    private RequestListener requestListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // An empty reply returns without reporting success or failure.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            LogUtil.i("weibo", response);
            WeiboUser user = WeiboUser.parse(response);
            if (user != null) {
                ApiParams params = new ApiParams()
                        .with("act","oauth_can_auto_reg_login")
                        .with("usersource","app_xywycjapp")
                        .with("channelnum","sina")
                        .with("openid",user.id)
                        .with("nickname",user.nickname)
                        .with("photo",user.avatarUrl)
                        .with("phone","");
                loginCallback.onSuccess("sina", params);
            } else {
                loginCallback.onFailure("sina");
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            LogUtil.e("", e.getMessage());
            loginCallback.onFailure("sina");
        }
    };
}
