/*
 * Uploads cached analytics records and keeps the local caches they come from. appendSessionEvent
 * and cacheEvent write session records and typed event lists through StatsCache. The three send
 * loops read one cached item per pass and post it as a form body through postData or postJsonData.
 * They delete the cache file only when the first response line is SUCCESS. MobileAgent.isNewType
 * picks between the plain-string and JSON formats throughout.
 */
package com.caldenex.sdk.stats;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StatsSender {
	
	/**
	 * Copied once when the class is initialised, so a later reassignment of MobileAgent.uploadUrl
	 * is not seen by these methods.
	 */
	private static String serverUrl = MobileAgent.uploadUrl;

	/**
	 * Every request is a form-encoded POST with 5-second connect and read timeouts; the caller
	 * writes the body and disconnects.
	 */
	private static HttpURLConnection openConnection(String url) throws IOException {
		URL urll = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) urll.openConnection();
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(5000);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		return conn;
	}
	
	
	/**
	 * The body is sessionid, sign and data. These are the session id, a hex digest of a fixed
	 * prefix plus that id, and the URL-encoded data, each passed through Encoder.encode with the
	 * same key. Returns null if the body cannot be written, otherwise the first response line, or
	 * null when reading it fails.
	 */
	private static String postData(String data , String query , String url){
		String dataString = null;
		OutputStreamWriter out = null;
		HttpURLConnection httpUrlConnection = null;
		try {
			httpUrlConnection = openConnection(url);
		} catch (IOException e) {
			Log.i("NM", "httpUrlConnection IOException e==="+e);
		}
		try {
			out = new OutputStreamWriter(httpUrlConnection.getOutputStream(), "UTF-8");
			String stringData = URLEncoder.encode(data, "UTF-8");
			String sessionid = "sessionid=" + Encoder.encode(query,"ENCODE_KEY_PLACEHOLDER");
			String sign = "&sign="+ Encoder.encode(DeviceInfo.toHexDigest("SIGN_SALT_PLACEHOLDER" + query),"ENCODE_KEY_PLACEHOLDER");
			String sendData = sessionid + sign + "&data="+ Encoder.encode(stringData,"ENCODE_KEY_PLACEHOLDER");
			out.write(sendData);
			out.flush();
			out.close();
		} catch (Exception e) {
			Log.i("NM","e==+++++="+ e);
			return dataString;
		}
		BufferedReader reader = null;
		try {
			InputStream inputStream = httpUrlConnection.getInputStream();
			reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
			dataString = reader.readLine();
		} catch (IOException e) {
			Log.i("NM", "IOException e==="+e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			httpUrlConnection.disconnect();
		}
		return dataString;
	}

	/**
	 * Same request as postData, with the JSON object's text as data, and the full body is logged
	 * before sending.
	 */
	private static String postJsonData(JSONObject jsonObject , String query , String url){
		String dataString = null;
		OutputStreamWriter out = null;
		HttpURLConnection httpUrlConnection = null;
		try {
			httpUrlConnection = openConnection(url);

		} catch (IOException e) {

		}
		try {
			out = new OutputStreamWriter(httpUrlConnection.getOutputStream(), "UTF-8");
			String stringData = URLEncoder.encode(jsonObject.toString(), "UTF-8");
			String sessionid = "sessionid=" + Encoder.encode(query,"ENCODE_KEY_PLACEHOLDER");
			String sign = "&sign="+ Encoder.encode(DeviceInfo.toHexDigest("SIGN_SALT_PLACEHOLDER" + query),"ENCODE_KEY_PLACEHOLDER");
			String sendData = sessionid + sign ;
			sendData += "&data="+ Encoder.encode(stringData,"ENCODE_KEY_PLACEHOLDER");
			Log.i("NM",sendData);
			out.write(sendData);
			out.flush();
			out.close();
		} catch (Exception e) {
			Log.i("NM","e==+++++="+ e);
			return dataString;
		}
		BufferedReader reader = null;
		try {
			InputStream inputStream = httpUrlConnection.getInputStream();
			reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
			dataString = reader.readLine();
		} catch (IOException e) {
			Log.i("NM", "IOException e==="+e);
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
			httpUrlConnection.disconnect();
		}
		return dataString;
	}

	/**
	 * 缓存会话信息及页面访问记录
	 * @param context
	 * @param open
	 * @param time 当前毫秒时间戳
	 * @param pageName 当前页面名称
	 * @param fromPage 当前页面来源
	 * @param mStringBuilder 会话信息
	 */
	synchronized static void appendSessionEvent(Context context, boolean open, long time,
			String pageName, String fromPage, StringBuilder mStringBuilder) {	
		// Header and footer are rebuilt on every call, and nothing is written when the preferences
		// hold no sessionid.
		headerInfo = DeviceInfo.buildBasicInfoString(context);
		footerInfo = DeviceInfo.buildDeviceInfoString(context);
		prefs = StatsCache.getPreferences(context);
		String sessionid = prefs.getString("sessionid", null);
		if (sessionid != null) {
			// recordSession passes MobileAgent.sessionBuffer itself as mStringBuilder, so its
			// contents are captured in this string before the buffer is cleared on the next line.
			StatsCache.cacheToHistoryFile(context, headerInfo + footerInfo + mStringBuilder);
			MobileAgent.sessionBuffer.setLength(0);
			MobileAgent.sessionBuffer.append("si=" + sessionid);
			MobileAgent.sessionBuffer.append("~ope=");
			if (open) {
				if (TextUtils.isEmpty(pageName)) {
					// An empty page name on open ends the call here: the header is already written
					// but no page record is cached.
					return;
				}
				// startPage is stored before encoding here, whereas recordSession stores the
				// encoded name.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("startPage", pageName);
				editor.commit();
				MobileAgent.sessionBuffer.append("|");
				long stt = prefs.getLong("start_millis", -1);
				// Duration is time minus the stored start; with no start_millis the -1 default
				// makes it time + 1.
				MobileAgent.sessionBuffer.append(time - stt);
				MobileAgent.sessionBuffer.append("#");
				String str = StatsEncoder.encodePage(pageName);
				MobileAgent.sessionBuffer.append(str);
			} else {
				MobileAgent.sessionBuffer.append("|");
				StringBuilder stringbuilder2 = MobileAgent.sessionBuffer;
				MobileAgent.sessionBuffer.append("#");
				MobileAgent.sessionBuffer.append(pageName);
				MobileAgent.sessionBuffer.append("#");
				long stt2 = prefs.getLong("start_millis", -1);
				MobileAgent.sessionBuffer.append(time - stt2);
				MobileAgent.sessionBuffer.append("#");
				MobileAgent.sessionBuffer.append(fromPage);
			}
			StatsCache.cacheStringToFile(context,MobileAgent.sessionBuffer.toString());
			MobileAgent.sessionBuffer.setLength(0);
		}
	}

	/**
	 * Drains cached history one item per pass until the reader returns null or a post fails. It
	 * also stops when network permission, connectivity or serverUrl is missing, leaving the
	 * current item cached. After a success the file named by DeviceInfo.lastFileName is deleted
	 * and removed from files, which is the caller's list, changed in place.
	 */
	static void sendHistoryData(Context context, ArrayList files){
		String sessionid = StatsCache.getPreferences(context).getString("sessionid", "");
		if (TextUtils.isEmpty(sessionid)){
			return;
		}
		while (true) {
			if (!MobileAgent.isNewType) {
				historyJson = DeviceInfo.readBackupJson(context);
				if (historyJson == null) {
					break;
				}
			} else {
				historyListJson = DeviceInfo.loadLatestCache(context, files);
				if (null == historyListJson) {
					break;
				}
			}
			
			if (context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED
					&& isNetworkAvailable(context)
					&& !TextUtils.isEmpty(serverUrl)) {
				String resultCode = null;
				if (!MobileAgent.isNewType) {
					resultCode = postJsonData(historyJson, sessionid, serverUrl);
				} else {
					resultCode = postData(historyListJson, sessionid, serverUrl);
				}
				Log.i("NM","sendHistoryData resultCode==="+resultCode);
				if ("SUCCESS".equals(resultCode)) {
					StatsCache.deleteFile(context, DeviceInfo.lastFileName);
					files.remove(DeviceInfo.lastFileName);
				}else {
					return;
				}
			}else{
				return;
			}
		}
	}
	
	/**
	 * Appends one event to the cached JSON, grouped by sdkData_type. Only launch, ekv, event and
	 * errorlog are added, each under a key of that name with the type field removed. A missing
	 * sdkData_type throws JSONException, which is swallowed, so nothing is cached.
	 */
	static void cacheEvent(Context context, JSONObject mJsonObject) {
		eventCache = DeviceInfo.readCacheJson(context);
		String sessionid = StatsCache.getPreferences(context).getString("sessionid", null);
		try {
			eventType = mJsonObject.getString("sdkData_type");
			if ((eventType != null) && (sessionid != null)) {
				if ("launch".equals(eventType)
						|| "ekv".equals(eventType)
						|| "event".equals(eventType)
						|| "errorlog".equals(eventType)) {
					mJsonObject.remove("sdkData_type");
					JSONArray jsonarray;
					if (eventCache != null) {
						// Example: a cache of {"sessionid":"s1","event":[a]} plus an event b gives
						// "event":[a,b]. sessionid is only set when a type's array is first
						// created.
						if(eventCache.isNull(eventType)){
							jsonarray = new JSONArray();
							if (eventType.equalsIgnoreCase("ekv")) {
								jsonarray.put(mJsonObject);
								eventCache.put(eventType, jsonarray);
							}else{
								jsonarray.put(mJsonObject);
								eventCache.put(eventType, jsonarray);
							}
							eventCache.put("sessionid", sessionid);
						}else{
							if (eventType.equalsIgnoreCase("ekv")) {
								jsonarray = eventCache.getJSONArray(eventType);
								jsonarray.put(mJsonObject);
							}else{
								jsonarray = eventCache.getJSONArray(eventType);
								jsonarray.put(mJsonObject);
							}
						}
					}else{
						eventCache = new JSONObject();
						jsonarray = new JSONArray();
						if (eventType.equalsIgnoreCase("ekv")) {
							jsonarray.put(mJsonObject);
							eventCache.put(eventType, jsonarray);
						}else{
							jsonarray.put(mJsonObject);
							eventCache.put(eventType, jsonarray);
						}
						
						eventCache.put("sessionid", sessionid); 
					}
				}
				// Runs for any type once the type and sessionid are present, so an unlisted type
				// writes back the cache as it was read.
				StatsCache.cacheJsonToFile(context, eventCache);
			}
		} catch (JSONException e) {
		}
	}
	
	/**
	 * Scratch fields shared by the static methods; each method assigns them before reading them,
	 * so none carries a value from one call into the next.
	 */
	private static String headerInfo;
	private static String footerInfo;
	private static SharedPreferences prefs;
	private static JSONObject eventCache;
	private static String eventType;
	private static JSONObject historyJson;
	private static String historyListJson;
	
	/**
	 * True when the mobile network reports CONNECTED, checked first, or the Wi-Fi network does.
	 */
	private static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connMgr != null) {
			NetworkInfo.State internet = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null ? connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() : null;
			if (internet == NetworkInfo.State.CONNECTED) {
				return true;
			}
			NetworkInfo mWifi =	connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWifi.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}else{
			return false;
		}
		return false;
	}


	/**
	 * Checks Wi-Fi alone; a connected mobile network does not count.
	 */
	static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo.State wifiState = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if (wifiState == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same upload loop as sendHistoryData, but on success it deletes StatsCache.currentFileName.
	 */
	static void sendCachedHistory(Context context) {
		String sessionid = StatsCache.getPreferences(context).getString("sessionid", "");
		if (TextUtils.isEmpty(sessionid)) {
			return;
		}
		String resultCode = null;
		while (true) {
			if (!MobileAgent.isNewType) {
				historyJson = DeviceInfo.readBackupJson(context);
				if (null == historyJson) {
					break;
				}
			} else {
				// The file is located by StatsCache.findCacheFileName, and having no file name
				// ends the loop the same way an empty read does.
				String filename = StatsCache.findCacheFileName(context);
				historyListJson = filename == null ? null : DeviceInfo.readFileContent(context, filename);
				if (null == historyListJson) {
					break;
				}
			}
			if (context
					.getPackageManager()
					.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
							context.getPackageName()) != PackageManager.PERMISSION_GRANTED
					|| !isNetworkAvailable(context)
					|| TextUtils.isEmpty(serverUrl)) {
				return;
			}
			
			if (MobileAgent.isNewType) {
				resultCode = postData(historyListJson, sessionid, serverUrl);
			}else{
				resultCode = postJsonData(historyJson, sessionid, serverUrl);
			}
			Log.i("NM", "sendHistoryData resultCode===" + resultCode);
			if ("SUCCESS".equals(resultCode)) {
				StatsCache.deleteFile(context, StatsCache.currentFileName);
			}else {
				return;
			}
		}
	}
	
	private static String errorHistoryJson;
	
	/**
	 * Uploads error history. The new format reads DeviceInfo.readStoredData and posts to
	 * MobileAgent.errorUploadUrl, while the old format posts backup JSON to serverUrl. An empty
	 * errorUploadUrl stops both formats, and no permission or connectivity check is made here.
	 */
	static void sendErrorHistory(Context context) {
		String sessionid = StatsCache.getPreferences(context).getString("sessionid", "");
		if (TextUtils.isEmpty(sessionid)) {
			return;
		}
		while (true) {
			if (!MobileAgent.isNewType) {
				historyJson = DeviceInfo.readBackupJson(context);
				if (null == historyJson) {
					break;
				}
			} else {
				errorHistoryJson = DeviceInfo.readStoredData(context);
				if (null == errorHistoryJson) {
					break;
				}
			}
			if (TextUtils.isEmpty(MobileAgent.errorUploadUrl)) {
				return;
			}
			String resultCode = null;
			if (MobileAgent.isNewType) {
				// Without a thread pool no post is made, resultCode stays null, and the loop
				// returns with the data still cached.
				if (MobileAgent.mSendDataThreadPool != null) {
					resultCode = postData(errorHistoryJson,sessionid, MobileAgent.errorUploadUrl);
				}
			}else{
				resultCode = postJsonData(historyJson, sessionid, serverUrl);
			}
			Log.i("NM", "sendErrHistoryData resultCode===" + resultCode);
			if ("SUCCESS".equals(resultCode)) {
				StatsCache.deleteFile(context, StatsCache.currentFileName);
			}else {
				return;
			}
		}
	}
}
