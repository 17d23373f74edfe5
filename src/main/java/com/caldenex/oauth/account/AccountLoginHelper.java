/*
 * Static entry points that start the WeChat or Alipay flow; each builds a new handler object
 * around the caller's callback and starts it at once.
 */
package com.caldenex.oauth.account;

import android.content.Context;

import com.caldenex.oauth.account.alipay.AlipayAuthenticator;
import com.caldenex.oauth.account.wechat.WechatLogin;

public class AccountLoginHelper {

    public static String KEY_TEL = "xywy_app_tel";
    public static String KEY_FD = "xywy_app_fd";
    public static String KEY_CLUB_REWARD = "club_xywy_reward";
    public static String KEY_PAY_REWARD = "xywy_app_pay_reward";

    public static void loginWechat(AccountCallback callback, String orderid, String username, String account) {
        WechatLogin payment = new WechatLogin(callback);
        payment.pay(orderid, username, account);
    }

    /**
     * orderId and billTo become requestAuth's first and second arguments, which requests an order
     * and runs the Alipay payment, not the auth-sign flow in startPay.
     */
    public static void loginAlipay(AccountCallback callback, Context ctx, String orderId, String billTo) {
        AlipayAuthenticator authenticator = new AlipayAuthenticator(callback, ctx);
        authenticator.requestAuth(orderId, billTo);
    }
}
