/*
 * Forwards each call unchanged to AnalyticsTracker: events pass a context and an id, while page
 * start and end calls pass only the page name.
 */
package com.caldenex.askxywy.util;

import android.content.Context;

/** Event and page statistics, handed on to {@link AnalyticsTracker}. */
public class StatisticsUtil {

    public static void onEvent(Context context, String eventId) {
        AnalyticsTracker.trackEvent(context, eventId);
    }

    public static void onPageStart(String pageName) {
        AnalyticsTracker.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        AnalyticsTracker.onPageEnd(pageName);
    }
}
