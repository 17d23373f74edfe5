/*
 * Picks the WeChat app id and secret by AppConfig.appName: "wys" gets its own pair, while "xywy"
 * and every other name share one pair. A null appName makes equals throw NullPointerException.
 */
package com.caldenex.oauth.account;

import com.caldenex.oauth.service.constant.AppConfig;

public class WechatConfig {

	public static String getWechatAppId() {
		if (AppConfig.appName.equals("xywy")) {
			return "YOUR_WECHAT_APP_ID";
		} else if (AppConfig.appName.equals("wys")) {
			return "YOUR_WYS_WECHAT_APP_ID";
		} else {
			return "YOUR_WECHAT_APP_ID";
		}
	}

	public static String getWechatAppSecret() {
		if (AppConfig.appName.equals("xywy")) {
			return "YOUR_WECHAT_APP_SECRET";
		} else if (AppConfig.appName.equals("wys")) {
			return "YOUR_WYS_WECHAT_APP_SECRET";
		} else {
			return "YOUR_WECHAT_APP_SECRET";
		}
	}

}
