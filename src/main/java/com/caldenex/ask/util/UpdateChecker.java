/*
 * Runs the version check on a new background thread and reports back through a handler on the main
 * looper. check fills a one-slot array with the offer and returns whether the server answered at
 * all; the posted runnable turns those two results into callback calls. Automatic checks (manual
 * false) are skipped when the application turns update checks off.
 */
package com.caldenex.ask.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.AskServer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server whether a newer version than the installed one exists. The answer goes to the
 * callback on the main thread; a newer version also sets "haveupdate" in the "DATABASE" prefs,
 * which the settings screen shows as a badge.
 */
public class UpdateChecker {

    private final Context context;
    private final boolean manual;
    private UpdateCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateChecker(Context context, boolean manual) {
        // Only the application context is kept, so the checker holds no screen while its thread
        // runs.
        this.context = context.getApplicationContext();
        this.manual = manual;
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public void checkVersion() {
        checkUpdate();
    }

    public void checkUpdate() {
        // A manual check always runs; an automatic one returns here without any callback when
        // update checks are off.
        if (!manual && !MyApplication.isUpdateCheckEnabled()) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateInfo[] info = new UpdateInfo[1];
                final boolean ok = check(info);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is read when the result arrives on the main thread, so a
                        // callback that is null at that moment drops the result.
                        UpdateCallback cb = callback;
                        if (cb == null) return;
                        // A failure calls onCheckFailed then onUpdateResult(null); no newer
                        // version calls onNoUpdate then onVersionChecked(null); an offer calls
                        // onUpdateResult and onVersionChecked with it.
                        if (!ok) {
                            cb.onCheckFailed();
                            cb.onUpdateResult(null);
                        } else if (info[0] == null) {
                            cb.onNoUpdate();
                            cb.onVersionChecked(null);
                        } else {
                            cb.onUpdateResult(info[0]);
                            cb.onVersionChecked(info[0]);
                        }
                    }
                });
            }
        }).start();
    }

    /** False when the check failed; otherwise info[0] is the newer version or null. */
    private boolean check(UpdateInfo[] info) {
        String versionName = "";
        // When the package lookup fails the code stays 0, so any positive versioncode from the
        // server counts as newer.
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (Exception e) {
            // keeps 0
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("version", String.valueOf(versionCode));
        params.put("market", MyApplication.getMarketName());
        JSONObject json = AskServer.get(AskServer.apiHost, "version/check", params);
        if (json == null) return false;
        // A missing versioncode reads as 0; for example, installed 12 with server 13 gives an
        // offer, while server 12 gives none.
        if (json.optInt("versioncode", 0) > versionCode) {
            info[0] = new UpdateInfo(versionName, json.optString("versionname"), json.optString("description"),
                    json.optString("size"), json.optString("url"));
            context.getSharedPreferences("DATABASE", Context.MODE_PRIVATE).edit().putBoolean("haveupdate", true).commit();
        }
        return true;
    }
}
