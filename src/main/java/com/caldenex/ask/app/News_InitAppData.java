package com.caldenex.ask.app;

import android.app.Application;

import com.weibo.sdk.android.d;

/**
 * Holds one process-wide d value; it is null until setWeiboAuth is called.
 */
public class News_InitAppData extends Application {
	static d weiboAuth;

	public static d getWeiboAuth() {
		return weiboAuth;
	}

	public static void setWeiboAuth(d weiboAuth) {
		News_InitAppData.weiboAuth = weiboAuth;
	}
	
}
