/*
 * Sends each analytics call to three backends: the Google Analytics tracker held by XywyApp,
 * Umeng's MobclickAgent and MobileAgent. onResume and onPause bracket an Activity's page and
 * session. onPageStart and onPageEnd record a page without the Activity-level calls, and each pair
 * should be given the same page name.
 */
package com.caldenex.askxywy.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.umeng.analytics.MobclickAgent;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.sdk.stats.MobileAgent;

/**
 * 分析代码助手
 */
public final class AnalyticsTracker {

	/**
	 * 事件
	 */
	public static void trackEvent(Context context, String eventId) {
		// Sent to Google Analytics under the fixed category Android_Action with the event id as
		// the action. Unlike in the page methods, an empty id is not filtered out.
		XywyApp.getInstance().getTracker()
				.send(new HitBuilders.EventBuilder().setCategory("Android_Action").setAction(eventId).build());
		MobclickAgent.onEvent(context, eventId);
		MobileAgent.onEvent2(context, eventId);
	}

	/**
	 * Activity Resume
	 */
	public static void onResume(Context activity, String pageName) {
		// An empty page name skips every backend, including the MobclickAgent session call, so
		// nothing at all is recorded for that Activity.
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageStart(pageName);
			MobclickAgent.onResume(activity);

			// Google Analytics
			Tracker tracker = XywyApp.getInstance().getTracker();
			tracker.setScreenName(pageName);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());

			// MobileAgent
			MobileAgent.onResume2(activity.getApplicationContext(), pageName);

		}
	}

	/**
	 * Activity Pause
	 */
	public static void onPause(Context activity, String pageName) {
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageEnd(pageName);
			MobclickAgent.onPause(activity);
			MobileAgent.onPause2(pageName);
		}
	}

	/**
	 * 统计页面
	 */
	public static void onPageStart(String pageName) {
		// Google Analytics gets a screen view here but receives nothing in onPageEnd.
		if (!TextUtils.isEmpty(pageName)) {
			// Google Analytics
			Tracker tracker = XywyApp.getInstance().getTracker();
			tracker.setScreenName(pageName);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());

			// 友盟统计
			MobclickAgent.onPageStart(pageName);
			MobileAgent.onPageStart2(pageName);
		}
	}

	/**
	 * 统计页面
	 */
	public static void onPageEnd(String pageName) {
		if (!TextUtils.isEmpty(pageName)) {
			MobclickAgent.onPageEnd(pageName);
			MobileAgent.onPageEnd2(pageName);
		}
	}
}
