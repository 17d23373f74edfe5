/*
 * Reports whether this app's package owns the top running task, using a lazily created singleton.
 * The package name is fixed from the first Context given to getInstance; each later call only
 * replaces the static Context used to reach ActivityManager.
 */
package com.caldenex.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 监测程序前台可用状态
 */
public class ForegroundChecker {
    private static ForegroundChecker instance = null;
    private boolean active = false;
    private String packageName="";
    private static Context appContext;

    private ForegroundChecker(Context ctx) {
        packageName = ctx.getPackageName();
        appContext = ctx;
    }

    public static void setAppContext(Context ctx){
        appContext = ctx;
    }

    public static ForegroundChecker getInstance(Context ctx) {
        if (instance == null){
            instance = new ForegroundChecker(ctx);
        }
        instance.setAppContext(ctx);
        return instance;
    }

    public boolean isInForeground() {
        boolean foreground = false;
        String tempName = "";
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; an empty list leaves the result false.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList.size() > 0) {
            tempName = taskList.get(0).topActivity.getPackageName();
            if (packageName.equals(tempName)) {
                foreground = true;
            }
        }
        return foreground;
    }
}
