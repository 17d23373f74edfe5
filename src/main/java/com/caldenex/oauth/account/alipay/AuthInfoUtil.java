/*
 * Builds the fields of the account sign-in request and turns them into a query string.
 * buildAuthParams fixes the constant fields, fills in the caller's pid, app id and scope, and
 * stamps target_id from the clock. toQueryString joins the map in insertion order, with
 * URL-encoded values. The LinkedHashMap keeps that order the same for every caller.
 */
package com.caldenex.oauth.account.alipay;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支付宝授权参数: the fields of the account-auth request, sent to the server for its signature
 * (buildAuthRequest, as JSON) and handed to AuthTask as a query string with that signature.
 */
final class AuthInfoUtil {

    private AuthInfoUtil() {
    }

    static Map<String, String> buildAuthParams(String pid, String appId, String scope) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("apiname", "com.alipay.account.auth");
        params.put("method", "alipay.open.auth.sdk.code.get");
        params.put("app_id", appId);
        params.put("app_name", "mc");
        params.put("biz_type", "openservice");
        params.put("pid", pid);
        params.put("product_id", "APP_FAST_LOGIN");
        params.put("scope", scope);
        // target_id comes from the current time in milliseconds, so maps built in different
        // milliseconds differ. The map that is signed should be the same one turned into the query
        // string.
        params.put("target_id", String.valueOf(System.currentTimeMillis()));
        params.put("auth_type", "AUTHACCOUNT");
        params.put("sign_type", "RSA2");
        return params;
    }

    static Map<String, String> buildAuthRequest(String pid, String appId, String scope) {
        return buildAuthParams(pid, appId, scope);
    }

    /**
     * Keys are written as they are and only values are encoded. For example {"a":"x y","b":null}
     * gives "a=x+y&b=". An empty map gives "".
     */
    static String toQueryString(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // A null value becomes "". UTF-8 is always supported in Java, so the catch branch does
            // not run in practice.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
