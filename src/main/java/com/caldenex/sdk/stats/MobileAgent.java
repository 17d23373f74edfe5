package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry of the app's own statistics collector. The app reports page starts and ends, events and
 * the user; each report becomes a StatsTask on one background thread, which records it through
 * StatsCache (pages and sessions) or as an event record, and StatsSender posts the cached records
 * to uploadUrl (errors to errorUploadUrl). initSdk must run first; onError installs the crash
 * reporter.
 *
 * Settings: uploadUrl and errorUploadUrl are the collector's addresses; set them before initSdk
 * (StatsSender reads uploadUrl once), for example to a local server.
 */
public final class MobileAgent {

    private static final String TAG = "MobileAgent";
    /** A page start within this time after the last end continues the session. */
    static final long SESSION_TIMEOUT_MS = 30000;

    public static String uploadUrl = "http://stats.medsite.example/upload";
    public static String errorUploadUrl = "http://stats.medsite.example/error";

    static String APP_ID = "";
    static String defaultChannel = "";
    /** Records are "~"-separated strings (the *2 calls); false switches to the JSON events. */
    static boolean isNewType = true;
    /** Non-empty: a full history file is sent at once instead of with the next session end. */
    static String sendTrigger = "";
    static boolean sessionContinued = true;
    static boolean trackActivities = false;
    static final StringBuilder pageBuffer = new StringBuilder();
    static final StringBuilder sessionBuffer = new StringBuilder();
    static ExecutorService mSendDataThreadPool;
    static StatsCache session;
    private static Context appContext;

    private MobileAgent() {
    }

    public static synchronized void initSdk(String appId, Context context) {
        APP_ID = appId == null ? "" : appId;
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        session = new StatsCache(appContext);
        if (mSendDataThreadPool == null) {
            mSendDataThreadPool = Executors.newSingleThreadExecutor();
        }
        // Whatever an earlier run left in the cache goes out first.
        mSendDataThreadPool.execute(new StatsTask(appContext, 16));
    }

    public static void setChannel(String channel) {
        defaultChannel = channel == null ? "" : channel;
    }

    public static void onError(Context context) {
        CrashReporter.getInstance().register(context);
    }

    /**
     * Remembers the user the next session records carry; empty values clear it.
     */
    public static void getUserInfo(String userId, String userType, Context context) {
        StatsCache.getPreferences(context).edit().putString("userId", userId)
                .putString("userType", userType).commit();
    }

    private static void run(StatsTask task) {
        if (mSendDataThreadPool != null && appContext != null) {
            mSendDataThreadPool.execute(task);
        }
    }

    public static void onResume2(Context context, String pageName) {
        run(new StatsTask(context.getApplicationContext(), pageName, System.currentTimeMillis(), 17));
    }

    public static void onPause2(String pageName) {
        run(new StatsTask(appContext, pageName, System.currentTimeMillis(), 19));
    }

    public static void onPageStart2(String pageName) {
        run(new StatsTask(appContext, pageName, System.currentTimeMillis(), 20));
    }

    public static void onPageEnd2(String pageName) {
        run(new StatsTask(appContext, pageName, System.currentTimeMillis(), 21));
    }

    public static void onEvent2(Context context, String eventId) {
        run(new StatsTask(context.getApplicationContext(), eventId, (Map) null, System.currentTimeMillis(), 18));
    }

    /** A page script's event (the JSON records). */
    public static void webviewEvent(String eventId) {
        run(new StatsTask(appContext, eventId, 10));
    }

    /** A page script's event at the given time, recorded like onEvent2. */
    public static void webviewEvent2(String eventId, long timestamp) {
        run(new StatsTask(appContext, eventId, (Map) null, timestamp, 18));
    }

    static boolean isSameSession(SharedPreferences prefs) {
        long end = prefs.getLong("end_millis", -1);
        return end != -1 && System.currentTimeMillis() - end < SESSION_TIMEOUT_MS;
    }

    static void startPageAt(String pageName, long timestamp) {
        if (session != null) {
            session.startPage(appContext, timestamp, pageName);
        }
    }

    static void endPageAt(String pageName, long timestamp) {
        if (session != null) {
            session.endPage(appContext, timestamp, pageName);
        }
    }

    static void startPage(String pageName) {
        startPageAt(pageName, System.currentTimeMillis());
    }

    static void endPage(String pageName) {
        endPageAt(pageName, System.currentTimeMillis());
    }

    static void startWebPage(String pageName) {
        startPageAt(pageName, System.currentTimeMillis());
    }

    static void startWebPageAt(String pageName, long timestamp) {
        startPageAt(pageName, timestamp);
    }

    /**
     * An event of the "~" records: session, then "|label#page#time" after "eve=".
     */
    static void trackChannelEvent(Context context, String startPage, Long timestamp, String label) {
        String sessionId = StatsCache.getPreferences(context).getString("sessionid", "");
        StatsCache.cacheToHistoryFile(context, "si=" + sessionId + "~eve=|" + label + "#"
                + StatsEncoder.encodePage(startPage) + "#" + timestamp);
    }

    private static void event(Context context, String type, String label, Map params, long duration,
                              String value, int count) {
        try {
            JSONObject json = new JSONObject();
            json.put("sdkData_type", type);
            json.put("tag", label);
            json.put("time", StatsEncoder.currentTime());
            if (value != null) {
                json.put("label", value);
            }
            if (count > 0) {
                json.put("acc", count);
            }
            if (duration > 0) {
                json.put("du", duration);
            }
            if (params != null) {
                for (Object o : params.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    json.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            StatsSender.cacheEvent(context, json);
        } catch (JSONException e) {
            Log.w(TAG, "event not recorded: " + label, e);
        }
    }

    static void trackEvent(Context context, String label, int count) {
        event(context, "event", label, null, 0, null, count);
    }

    static void trackEventDuration(Context context, String label, String name, int version, Map params,
                                   long duration) {
        event(context, "ekv", label, params, duration, name, 0);
    }

    static void trackWebEvent(Context context, String label) {
        event(context, "event", label, null, 0, null, 1);
    }

    static void trackWebEventLabel(Context context, String label, String value) {
        event(context, "event", label, null, 0, value, 1);
    }

    static void trackWebEventDuration(Context context, String label, String value, long duration) {
        event(context, "ekv", label, null, duration, value, 0);
    }

    static void trackWebEventMap(Context context, String label, Map params) {
        event(context, "ekv", label, params, 0, null, 0);
    }
}
