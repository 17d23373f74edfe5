/*
 * Keeps a record of which news items have been read, as one preference string in which every id
 * sits between "&" signs. markNewsRead appends to that string and isNewsRead checks whether it
 * contains the id with a "&" on each side.
 */
package com.caldenex.askxywy.domain.orderdoctor.readrecord;

import android.content.Context;

import com.caldenex.askxywy.preference.PreferenceHelper;

public class NewsReadRecord {

	public static void markNewsRead(Context mContext, String newsId) {
		String processString = PreferenceHelper.getInstance(mContext).getString("KEY_HEADNEWS_NEWS_READABLE");
		if (processString == null || processString.length() == 0) {
			PreferenceHelper.getInstance(mContext).putString("KEY_HEADNEWS_NEWS_READABLE","&" + newsId + "&");
		} else {
			// Reusing the trailing "&" keeps the delimiting intact: marking "12" then "7" gives
			// "&12&7&", so "&7&" matches but "&2&" does not.
			processString += newsId + "&";
			PreferenceHelper.getInstance(mContext).putString("KEY_HEADNEWS_NEWS_READABLE", processString);
		}
	}

	public static boolean isNewsRead(Context mContext, String newsId) {
		String sNewsId = null;
		if (newsId != null) {
			sNewsId = "&" + newsId + "&";
		}
		String processString = PreferenceHelper.getInstance(mContext).getString("KEY_HEADNEWS_NEWS_READABLE");
		return processString != null && sNewsId != null && processString.contains(sNewsId);
	}

}
