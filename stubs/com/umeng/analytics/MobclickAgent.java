// Stand-in for Umeng analytics (com.umeng.analytics): records nothing and sends nothing.
// The one-letter members are the names the callers use (page start/end, resume/pause, event, a setting).
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    public static void onError(Context context) {
    }

    public static void a(Context context, String eventId) {
    }

    public static void a(String pageName) {
    }

    public static void b(String pageName) {
    }

    public static void b(Context context) {
    }

    public static void a(Context context) {
    }

    public static void a(boolean enabled) {
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channelId) {
        }
    }
}
