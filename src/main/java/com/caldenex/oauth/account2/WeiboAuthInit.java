/*
 * Sets up this module once at startup. It stores the application context, copies the caller's
 * settings into the static fields of AppConfig, SecretKeys and DataService, starts DataService,
 * and then registers the Weibo SDK with an AuthInfo built from AppConfig. UserManager builds its
 * file paths from getAppContext(), so this must run first.
 */
package com.caldenex.oauth.account2;

import android.content.Context;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.oauth.service.constant.SecretKeys;

public class WeiboAuthInit {
    private static Context appContext;

    public static void init(Context context, String proName, String prefKeyBase, String sourceName, String appFolder,
                            String prefKeyUpwd, String prefKeyGpwd, String prefKeyLogin, String apiSecret,String password,
                            boolean debug,String userAgreement,String appName){
        // Assigned first because getAppContext() is used below to build the AuthInfo and to
        // install the SDK.
        appContext = context;
        AppConfig.proName=proName;
        AppConfig.prefKeyBase=prefKeyBase;
        AppConfig.sourceName=sourceName;
        AppConfig.appFolder=appFolder;
        AppConfig.prefKeyUpwd=prefKeyUpwd;
        AppConfig.prefKeyGpwd=prefKeyGpwd;
        AppConfig.prefKeyLogin=prefKeyLogin;
        AppConfig.apiSecret=apiSecret;
        AppConfig.userAgreement=userAgreement;
        AppConfig.appName=appName;
        SecretKeys.secretKey=password;

        // Debug mode is set before start() so it is already in effect when the service starts.
        DataService.debugMode=debug;
        DataService.start();

        // The app key and redirect URL are read from AppConfig only after every field has been
        // assigned above, and the scopes are passed as one comma-separated string.
        AuthInfo authInfo = new AuthInfo(getAppContext(), AppConfig.getWeiboAppSecret(), AppConfig.getWeiboRedirectUrl(),
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,"
                        + "friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,"
                        + "invitation_write");
        WbSdk.install(getAppContext(), authInfo);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
