package com.caldenex.ask.app;

import android.app.Application;

import com.weibo.sdk.android.WeiboAuthListener;

/**
 * Holds one process-wide WeiboAuthListener; it is null until setWeiboAuth is called.
 */
public class News_InitAppData extends Application {
	static WeiboAuthListener weiboAuth;

	public static WeiboAuthListener getWeiboAuth() {
		return weiboAuth;
	}

	public static void setWeiboAuth(WeiboAuthListener weiboAuth) {
		News_InitAppData.weiboAuth = weiboAuth;
	}
	
}
