package com.caldenex.oauth.service.constant;

/**
 * The key the login module's host app hands in at start (WeiboAuthInit.init).
 */
public class SecretKeys {

    public static String secretKey = "";
}
