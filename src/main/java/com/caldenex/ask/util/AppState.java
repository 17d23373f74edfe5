package com.caldenex.ask.util;

import android.content.Context;

import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;

/** Flags that screens of the older program hand to each other, and the user's phone. */
public class AppState {

    /** The order list opens on its comment tab once. */
    public static boolean showCommentTab;
    /** A paid or commented order makes the order screen reload once. */
    public static boolean needRefreshOrder;
    public static String comment;
    public static boolean fromForgetPassword;
    /** The login view finishes a login that another screen started. */
    public static boolean pendingLogin;

    public static String getUserPhone(Context context) {
        UserSession.load();
        return UserSession.getPhone();
    }

    public static String getPhone(Context context) {
        return getUserPhone(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return new NetworkChecker(context).isConnected();
    }

    /** The server's order status code as the text the payment screen shows. */
    public static String convertStatus(String status) {
        if ("0".equals(status)) return "未付款";
        if ("1".equals(status)) return "已付款";
        if ("2".equals(status)) return "已完成";
        if ("3".equals(status)) return "已取消";
        return status == null ? "" : status;
    }
}
