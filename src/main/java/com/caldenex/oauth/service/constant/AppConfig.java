package com.caldenex.oauth.service.constant;

import android.os.Environment;

/**
 * Settings of the login module. The host app fills the names, keys and preference keys at start
 * (WeiboAuthInit.init); the sign-in SDK keys stay empty until a build is given its own.
 */
public class AppConfig {

    public static String appName = "";
    public static String proName = "";
    public static String sourceName = "";
    public static String appFolder = "askxywy";
    public static String prefKeyBase = "";
    public static String prefKeyUpwd = "";
    public static String prefKeyGpwd = "";
    public static String prefKeyLogin = "";
    /** Key of the request signatures. */
    public static String apiSecret = "";
    public static String userAgreement = "";
    /** "1" while the code of a new registration is still the default one. */
    public static String defaultCode = "1";
    public static boolean isDebug = false;
    /** Folder of pictures and downloads, ending with a slash. */
    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/" + appFolder + "/";

    public static String weiboAppKey = "";
    public static String weiboAppSecret = "";
    public static String weiboRedirectUrl = "";

    public static String getWeiboAppKey() {
        return weiboAppKey;
    }

    public static String getWeiboAppSecret() {
        return weiboAppSecret;
    }

    public static String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }
}
