/*
 * Builds the session header and page-visit records for one open or close call and stores them
 * through StatsCache. recordSession fills the shared MobileAgent.sessionBuffer with user id, user
 * type, first-start flag and first date. On a first start it hands that buffer to
 * StatsSender.appendSessionEvent. Otherwise it writes pending history with its duration, a
 * device-info entry and a page record itself, then clears the buffer.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

final class SessionRecorder {

	
	protected final void recordSession(Context context, boolean isOpen,
			String pageName, String fromPage, long time, SharedPreferences prefs) {
		long startTime = -1;
		long endTime = -1;
		if (context == null) {
			return;
		}
		
		// When isOpen is false both stored timestamps are reset to time, so startTime equals time;
		// when true the previously stored start is read back instead.
		if (isOpen) {
			startTime = prefs.getLong("start_millis", -1);
			endTime = prefs.getLong("end_millis", -1);
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong("start_millis", time);
			editor.putLong("end_millis", time);
			editor.commit();
			startTime = time;
		}

		String firstdate = prefs.getString("firstdate", StatsEncoder.currentTime());
		boolean fs = prefs.getBoolean("firstStartApp", true);
		String sui = prefs.getString("userId", "");
		String sut = prefs.getString("userType", "");

		MobileAgent.sessionBuffer.setLength(0);
		MobileAgent.sessionBuffer.append("ui=" + sui);
		MobileAgent.sessionBuffer.append("~");
		MobileAgent.sessionBuffer.append("ut=" + sut);
		MobileAgent.sessionBuffer.append("~");
		MobileAgent.sessionBuffer.append("fs=" + fs);
		MobileAgent.sessionBuffer.append("~");
		// firstdate must hold at least one space: index 1 is only the text after the first space,
		// and a value with no space has no index 1.
		String fd = firstdate.split(" ")[0];
		String ft = firstdate.split(" ")[1];
		MobileAgent.sessionBuffer.append("ti=" + fd + " " + ft);
		MobileAgent.sessionBuffer.append("~");

		String sessionid = prefs.getString("sessionid", "");
		if (TextUtils.isEmpty(sessionid)) {
			return;
		}
		MobileAgent.sessionBuffer.append("si=" + sessionid);
		if (fs) {
			StatsSender.appendSessionEvent(context, isOpen, time, pageName, fromPage,
					MobileAgent.sessionBuffer);
		} else {
			String pre_history = DeviceInfo.readCacheString(context);
			if (!TextUtils.isEmpty(pre_history)) {
				long sessdur = prefs.getLong("sess_dur", -1);
				if (-1 != sessdur) {
					// 在第一个"~"之后插入会话时长
					int index = pre_history.indexOf("~");
					// Example: pre_history "si=ab~ope=x" with sess_dur 120 gives index 5, history1
					// "si=ab~" and history2 "~ope=x", so the result is "si=ab~dt=120~ope=x". With
					// no "~" the index is -1 and "dt=120" is put before the whole string.
					String history1 = pre_history.substring(0, index + 1);
					String history2 = pre_history.substring(index);
					pre_history = history1 + "dt=" + sessdur + history2;
				}
				StatsCache.cacheToHistoryFile(context, pre_history);
			} else {
				String sessid = prefs.getString("last_sessid", "");
				Log.i("PDM","cachedData为null时----last_sessid="+sessid);
				if (TextUtils.isEmpty(sessid)) {
					return;
				}
				long sessdur = prefs.getLong("sess_dur", -1);
				Log.i("PDM","cachedData为null时----sess_dur="+sessdur);
				if (-1 != sessdur) {
					pre_history = "si=" + sessid + "~" + "dt=" + sessdur + "~"
							+ "ope=";
					StatsCache.cacheToHistoryFile(context, pre_history);
				}
				
			}
			
		
			String deviceInfo = DeviceInfo.buildBasicInfoString(context);
			String deviceInfoStat = DeviceInfo.buildDeviceInfoString(context);
			StringBuilder builder = new StringBuilder();
			builder.append(deviceInfo);
			builder.append(deviceInfoStat);
			builder.append(MobileAgent.sessionBuffer);
			StatsCache.cacheToHistoryFile(context, builder.toString());

			if (isOpen) {
				if (TextUtils.isEmpty(pageName)) {
					pageName = context.getClass().getSimpleName();
				}
				pageName = StatsEncoder.encodePage(pageName);
			}

			// Example: time 10000 and start_millis 4000 give 6000. On close startTime was set to
			// time, so this is 0. On open with no stored start the -1 default makes it time + 1.
			long maxduration = time - startTime;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("startPage", pageName);
			editor.commit();

			builder.setLength(0);
			MobileAgent.sessionBuffer.setLength(0);

			// Open records look like "si=id~ope=|6000#page"; close records look like
			// "si=id~ope=|#page#0#from", with the page name not encoded.
			MobileAgent.sessionBuffer.append("si=" + sessionid);
			MobileAgent.sessionBuffer.append("~ope=");
			if (isOpen) {
				MobileAgent.sessionBuffer.append("|");
				MobileAgent.sessionBuffer.append(maxduration);
				MobileAgent.sessionBuffer.append("#");
				MobileAgent.sessionBuffer.append(pageName);
			} else {
				MobileAgent.sessionBuffer.append("|");
				MobileAgent.sessionBuffer.append("#");
				MobileAgent.sessionBuffer.append(pageName);
				MobileAgent.sessionBuffer.append("#");
				MobileAgent.sessionBuffer.append(maxduration);
				MobileAgent.sessionBuffer.append("#");
				MobileAgent.sessionBuffer.append(fromPage);
			}
			StatsCache.cacheStringToFile(context,MobileAgent.sessionBuffer.toString());
			MobileAgent.sessionBuffer.setLength(0);
		}
	}
	

}
