/*
 * Holds one statistics action as a Runnable: each constructor fills the fields it needs and picks
 * a type code, and run() switches on that code to call the matching MobileAgent or
 * MobileAgent.session method. Page-tracking actions share state in two ways. The LinkedList page
 * stack is passed in by the caller and changed in place. The "startPage" value in the StatsCache
 * preferences is read by the channel-event action (type 18) and blanked by the web-page-end action
 * (type 13). The upload action (type 16) sends the history files or the cached history through
 * StatsSender, then any error history.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

final class StatsTask
        implements Runnable {
    private static String TAG = "ST";
    /**
     * File names for the upload action; when null or empty, run() uploads the cached history
     * instead.
     */
    private ArrayList historyFiles;
    private long duration;
    private Context mContext;
    private String label;
    /**
     * Page-name stack owned by the caller; types 13, 23 and 14 pop or clear this same list, so the
     * caller sees the change.
     */
    private LinkedList pageStack;
    /**
     * Event parameters for the duration, web-map and channel actions; type 18 appends them to the
     * label through StatsEncoder.formatParams.
     */
    private Map params;
    private long timestamp;
    private int type;
    /**
     * Second string for web actions 8 and 9, passed after the label.
     */
    private String value;
    /**
     * Set only by the duration-event constructor, always as 1.
     */
    private int version;

    /**
     * Type is fixed at 16 with no file list, so run() takes the cached-history upload branch.
     */
    StatsTask(Context context, int t) {
        mContext = context;
        type = 16;
    }

    StatsTask(Context context, String label, int t) {
        mContext = context;
        this.label = label;
        type = t;
    }

    StatsTask(String pageName, int typ) {
        label = pageName;
        type = typ;
    }

    /**
     * Type is fixed at 22, so run() starts a web page at the given timestamp.
     */
    StatsTask(String pageName, long t, int typ) {
        label = pageName;
        timestamp = t;
        type = 22;
    }

    StatsTask(Context context, String label, long t, int typ) {
        mContext = context;
        this.label = label;
        timestamp = t;
        type = typ;
    }

    /**
     * Type is fixed at 7 and version at 1; run() passes the label twice to trackEventDuration.
     */
    StatsTask(Context context, String label, int version, Map map, long dur, int typ) {
        mContext = context;
        this.label = label;
        this.version = 1;
        params = map;
        duration = dur;
        type = 7;
    }

    /**
     * Type is fixed at 9, a web event with a label and a second string.
     */
    StatsTask(Context context, String label, String eventId, int typ) {
        mContext = context;
        this.label = label;
        value = eventId;
        type = 9;
    }

    /**
     * Type is fixed at 8, a web event with a second string and a duration.
     */
    StatsTask(Context context, String label, String eventId, long dur, int typ) {
        mContext = context;
        this.label = label;
        value = eventId;
        duration = dur;
        type = 8;
    }

    /**
     * Type is fixed at 18; params stays null, so run() appends only the duration suffix.
     */
    StatsTask(Context context, String label, long dur, long t, int typ) {
        mContext = context;
        this.label = label;
        duration = dur;
        timestamp = t;
        type = 18;
    }

    /**
     * Type is fixed at 18; duration stays 0, so run() appends only the formatted params.
     */
    StatsTask(Context context, String label, Map map, long t, int typ) {
        mContext = context;
        this.label = label;
        params = map;
        timestamp = t;
        type = 18;
    }

    StatsTask(Context context, String label, Map map, int typ) {
        mContext = context;
        this.label = label;
        params = map;
        type = 11;
    }

    /**
     * Type is fixed at 18 with both the duration suffix and the params.
     */
    StatsTask(Context context, String label, Map map, long dur, long t, int typ) {
        mContext = context;
        this.label = label;
        params = map;
        duration = dur;
        timestamp = t;
        type = 18;
    }

    /**
     * Type is fixed at 13: end and pop the last page on the stack, then blank the stored
     * startPage.
     */
    StatsTask(Context context, LinkedList pages, int typ) {
        mContext = context;
        pageStack = pages;
        type = 13;
    }

    /**
     * Type is fixed at 23: end and pop the last page at the given timestamp.
     */
    StatsTask(Context context, LinkedList pages, long t, int typ) {
        mContext = context;
        pageStack = pages;
        timestamp = t;
        type = 23;
    }

    /**
     * Type is fixed at 14: clear the stack. No context is needed.
     */
    StatsTask(LinkedList pages, int typ) {
        pageStack = pages;
        type = 14;
    }

    /**
     * Type is fixed at 16 with a file list to upload.
     */
    StatsTask(Context context, ArrayList files, int typ) {
        mContext = context;
        historyFiles = files;
        type = 16;
    }

    // Performs the statistics action selected by type; any failure is swallowed.
    @Override
    public final void run() {
        // Class name of the context, used only in log text; it stays null without a context.
        String s = null;
        try {
            s = (mContext != null) ? mContext.getClass().getName() : null;

            if (type == 0) {

                Log.i(TAG, Thread.currentThread().getId() + " 【onPauseAsyc: 】" + s);
                // The session ends only when a context is present.
                if (mContext != null)
                    MobileAgent.session.endSession(mContext);

                return;

            } else if (type == 1) {
                android.util.Log.i(TAG, " 【ONRESUME_TASK_STATE: 】" + s);
                return;

            } else if (type == 4) {
                MobileAgent.startPage(label);
                return;
            } else if (type == 3) {

                MobileAgent.endPage(label);
                return;
            } else if (type == 5) {

                Log.i(TAG, Thread.currentThread().getId() + " 【onEvent:】");
                MobileAgent.trackEvent(mContext, label, 1);
                return;
            } else if (type == 7) {

                Log.i(TAG, Thread.currentThread().getId() + " 【ON_EVENTDURATION:】");
                MobileAgent.trackEventDuration(mContext, label, label, version, params, duration);
                return;
            } else if (type == 8) {

                Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_EVENTDURATION:】");
                MobileAgent.trackWebEventDuration(mContext, label, value, duration);
                return;
            } else if (type == 9) {

                Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_EVENTLABEL:】");
                MobileAgent.trackWebEventLabel(mContext, label, value);
                return;
            } else if (type == 10) {

                Log.i(TAG, Thread.currentThread().getId() + "     " + mContext + " 【ON_WEB_EVENT:】" + label);
                MobileAgent.trackWebEvent(mContext, label);
                return;
            } else if (type == 11) {

                Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEBEVENT_MAP:】");
                MobileAgent.trackWebEventMap(mContext, label, params);
                return;
            } else if (type == 12) {

                Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_PAGERSTART:】      " + label);
                MobileAgent.startWebPage(label);
                return;
            } else if (type == 22) {
                Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_PAGERSTART2:】      " + label);
                MobileAgent.startWebPageAt(label, timestamp);
                return;
            } else if (type == 13) {
                Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_PAGEREND:】" + "   " + label);
                // An empty stack does nothing. Otherwise the last-pushed page is ended and
                // removed, and startPage is set to "" so a later type 18 event sends an empty
                // start page.
                if (pageStack.size() > 0) {
                    MobileAgent.endPage((String) pageStack.getLast());
                    pageStack.removeLast();
                    StatsCache.getPreferences(mContext).edit().putString("startPage", "").commit();
                }
                return;
            } else if (type == 23) {
                Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_PAGEREND2:】" + "   " + timestamp);
                if (pageStack.size() > 0) {
                    MobileAgent.endPageAt((String) pageStack.getLast(), timestamp);
                    pageStack.removeLast();
                }
                return;
            } else if (type == 14) {
                Log.i(TAG, pageStack + " 【CLEARURLNAME:】     " + Thread.currentThread().getId());
                if (pageStack != null)
                    pageStack.clear();
                return;

            } else if (type == 18) {
                // The event is skipped without a context or with a null or empty label.
                if (mContext != null && !TextUtils.isEmpty(label)) {
                    SharedPreferences sp = StatsCache.getPreferences(mContext);
                    String startPage = sp.getString("startPage", "");
                    label = StatsEncoder.encodeLabel(label);
                    // A duration of 300 appends "{dur=300" right after the encoded label, and
                    // params are formatted after that; a duration of 0 or less adds nothing.
                    if (duration > 0L) {
                        label = label + "{dur=" + duration;
                    }

                    if (params != null)
                        label = label + StatsEncoder.formatParams(params);

                    android.util.Log.w(TAG, " 【onEvent2:】" + " channel=" + label);
                    // The stored start page, the boxed timestamp and the built label go out
                    // together.
                    MobileAgent.trackChannelEvent(mContext, startPage, Long.valueOf(timestamp), label);
                }
                return;
            } else if (type == 20) {
                android.util.Log.w(TAG, " 【ONPAGE_START2:】 channel=" + label);
                MobileAgent.startPageAt(label, timestamp);
                return;
            } else if (type == 21) {
                android.util.Log.w(TAG, " 【ONPAGE_END2:】 channel=" + label);
                MobileAgent.endPageAt(label, timestamp);
                return;
            } else if (type == 17) {
                SharedPreferences sp = StatsCache.getPreferences(mContext);
                if (sp != null) {
                    sp.getLong("start_millis", -1L);
                }
                android.util.Log.i(TAG, " 【ONPAGE_STATE2: 】" + label);
                MobileAgent.session.startPage(mContext, timestamp, label);
                return;
            } else if (type == 19) {
                Log.e(TAG, Thread.currentThread().getId() + " 【ONPAUSE_STATE_END2: 】" + "----" + label);
                if (mContext != null)
                    MobileAgent.session.endPage(mContext, timestamp, label);
                return;
            } else if (type == 16) {
                Log.e(TAG, "ON_SENDHISTORYDATA");

                // A non-empty file list is sent as given; otherwise the sender uploads what is
                // cached.
                if (historyFiles != null && historyFiles.size() > 0) {
                    Log.i(TAG, "mHistoryFileNames2Send.size()=" + historyFiles.size());
                    StatsSender.sendHistoryData(mContext, historyFiles);
                } else {
                    StatsSender.sendCachedHistory(mContext);
                }
                // The error upload runs after either history branch, but only when StatsCache
                // reports an error file name.
                String hfileName = StatsCache.findErrorFileName(mContext);
                Log.i(TAG, "errlog historyfileName=" + hfileName);
                if (hfileName != null) {
                    StatsSender.sendErrorHistory(mContext);
                }
            }
        } catch (Exception e) {

        }


    }
}
