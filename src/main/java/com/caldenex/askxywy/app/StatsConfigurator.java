/*
 * Installs one LoginListener on LoginDispatcher that forwards login and account events to two
 * analytics agents. Each callback maps one event to calls on MobclickAgent and MobileAgent.
 * bindAccount and unbindAccount mirror each other: page start and resume on bind, page end and
 * pause on unbind, all keyed by the same accountId.
 */
package com.caldenex.askxywy.app;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.oauth.listener.LoginDispatcher;
import com.caldenex.oauth.listener.LoginListener;
import com.caldenex.sdk.stats.MobileAgent;

public class StatsConfigurator {

    public static void initAnalytics() {
        LoginDispatcher.setListener(new LoginListener() {

            @Override
            public void startLogin(Context context, String accountId) {
                // 友盟接口
                MobclickAgent.onEvent(context, accountId);
                MobileAgent.onEvent2(context, accountId);
            }

            @Override
            public void bindAccount(Context context, String accountId) {
                // 友盟接口
                MobclickAgent.onPageStart(accountId);
                MobclickAgent.onResume(context);
                // The application context is passed here, while MobclickAgent.onResume above
                // receives the caller's context.
                MobileAgent.onResume2(context.getApplicationContext(), accountId);
            }

            @Override
            public void finishLogin(String IMEI, Context applicationContext) {
                MobileAgent.getUserInfo(IMEI, "0", applicationContext);
            }

            @Override
            public void unbindAccount(Context context, String accountId) {
                // 友盟接口
                MobclickAgent.onPageEnd(accountId);
                MobclickAgent.onPause(context);
                MobileAgent.onPause2(accountId);
            }

            @Override
            public void clearSession(Context applicationContext) {
                // Clearing the session uses the same reporting call as finishLogin, with empty
                // identifiers in place of the IMEI and fixed value.
                MobileAgent.getUserInfo("", "", applicationContext);
            }
        });
    }
}
