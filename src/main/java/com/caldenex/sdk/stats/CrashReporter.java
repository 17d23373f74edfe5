/*
 * Installs itself as the process-wide default uncaught-exception handler and, when a thread dies,
 * turns the throwable into a JSON error report saved through StatsCache before passing control on.
 * register must run first with a non-null context, because uncaughtException reads the stored
 * context to reach the shared preferences; without them nothing is recorded. On a crash it closes
 * the session state in preferences and clears MobileAgent.mSendDataThreadPool so no further sends
 * are queued. It then assembles app, device and session info plus the stack text, and finally
 * chains to the handler that was default before register.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CrashReporter implements Thread.UncaughtExceptionHandler
{

    /**
     * Handler that was the default at registration time; crashes are forwarded to it after the
     * report is written.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    private Context mContext;

    private static CrashReporter instance = new CrashReporter();

    private String cause;

    private CrashReporter()
    {
    }

    public static CrashReporter getInstance()
    {
        return instance;
    }

    public final void register(Context context)
    {
        if (context != null)
        {
            // Registering again is a no-op once this object is the default, so previousHandler is
            // never overwritten with this instance itself.
            if (Thread.getDefaultUncaughtExceptionHandler() != this)
            {
                mContext = context;
                previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(this);
            }
        }
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e)
    {
    	// A null mContext (register never called with a context) makes getPreferences return null,
    	// so the whole body is skipped, including the hand-off to previousHandler.
    	SharedPreferences mPref = StatsCache.getPreferences(mContext);
    	if(mPref != null) {
    		SharedPreferences.Editor editor = mPref.edit();
            // Flags the session as paused so the crashed run counts as ended.
            editor.putBoolean("isonResume2", false);
            editor.putBoolean("isonPause2", true);
            editor.commit();

            long l1 = mPref.getLong("start_millis", -1);
            // start_millis is -1 when no session is open; only an open session gets an end time
            // and its current page cleared.
            if (l1 == -1)
            {
                Log.i("CH", "l1=" + l1);
            }
            else
            {
                SharedPreferences.Editor editor1 = mPref.edit();
                editor1.putLong("end_millis", System.currentTimeMillis());
                editor1.putString("startPage", "");
                editor1.commit();
            }
            // Clearing the pool makes StatsCache skip every later StatsTask submission, since each
            // submission checks the pool for null first.
            MobileAgent.mSendDataThreadPool = null;
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            // The cause field keeps only a one-line summary: the direct cause's text when there is
            // one, otherwise the throwable's own text.
            Throwable cause = e.getCause();
            if (cause != null) {
            	this.cause = cause.toString();
            }else {
            	this.cause = e.toString();
			}
            // Each cause in the chain is printed again after the main trace, separated by CRLF;
            // with e caused by A caused by B, the text holds e's trace, then A's, then B's.
            while (cause != null)
            {
                cause.printStackTrace(printWriter);
                printWriter.append("\r\n");
                cause = cause.getCause();
            }

            printWriter.flush();
            printWriter.close();
            String mResult = stringWriter.toString();
            Log.i("CH", "mResult=" + mResult);

            Context context = mContext;

            JSONObject mAppInfo = DeviceInfo.buildBasicInfo(context);

            JSONObject mDeviceInfo = DeviceInfo.buildDeviceInfo(context);

            // The report is stored only when both info objects could be built.
            if (mAppInfo != null && mDeviceInfo != null) {
            	SharedPreferences mPref1 = StatsCache.getPreferences(context);

                if (mPref1 != null) {
                    
                    // 时间戳，用来区分不同的错误记录
                    String currentTimeStamp = System.currentTimeMillis() + "";

                    String si = mPref1.getString("sessionid", "");

                    JSONObject sessionInfo = new JSONObject();

                    JSONObject report = new JSONObject();

                    JSONObject errorEntry = new JSONObject();
                    // Resulting shape is {appinfo, sessioninfo:{si, errorlog:[{cause, stacktrace,
                    // datetime}]}, deviceinfo}; a JSONException drops the report without a log
                    // entry.
                    try {
                    	errorEntry.put("cause", this.cause);
                    	errorEntry.put("stacktrace", mResult);
                    	errorEntry.put("datetime", currentTimeStamp); 
                        sessionInfo.put("si", si);

                        JSONArray errorLog = new JSONArray();

                        errorLog.put(errorEntry);

                        sessionInfo.put("errorlog", errorLog);
                        report.put("appinfo", mAppInfo);
                        report.put("sessioninfo", sessionInfo);
                        report.put("deviceinfo", mDeviceInfo);

                        // 存储错误信息
                        StatsCache.cacheErrorToFile(mContext, report);
                    } catch (JSONException e1) {
                    	
					}
                }
            }
            // 交给之前注册的处理器继续处理
            if (previousHandler != null && previousHandler != Thread.getDefaultUncaughtExceptionHandler())
            {
                // Skipped when there was no earlier handler or when it is the current default, so
                // the call does not loop back into the handler that is already running.
                previousHandler.uncaughtException(t, e);
            }
    	}
    }
}
