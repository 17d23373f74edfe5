/*
 * Null-checked entry points that open a web page, the login screen or the change-password screen.
 */
package com.caldenex.oauth.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.caldenex.oauth.account2.AppNavigator;
import com.caldenex.oauth.activities.ChangePasswordActivity;
import com.caldenex.oauth.activities.LoginActivity;

public final class NavigationUtil {

    public static void openUrl(Context festContext, String url) {
        // Does nothing for a null context or a null or empty URL.
        if (null != festContext && !TextUtils.isEmpty(url)) {
            AppNavigator.openWebPage(festContext, url);
        }
    }

    public static void openLogin(Activity activity) {
        if (activity != null) {
            LoginActivity.start(activity);
        }
    }

    /**
     * reason is passed to the login screen unchanged, as DialogUtil does with TOKEN.
     */
    public static void openLoginWithReason(Activity activity, String reason) {
        if (activity != null) {
            LoginActivity.startWithAction(activity, reason);
        }
    }

    /**
     * A null activity is skipped silently, as in the other methods.
     */
    public static void openChangePassword(Activity activity, String phoneNumber) {
        if (activity != null) {
            ChangePasswordActivity.launch(activity, phoneNumber);
        }
    }
}
