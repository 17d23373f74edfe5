/*
 * Finds the current process's name by pid and compares it with the package name to tell the main
 * process apart.
 */
package com.caldenex.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public class ProcessUtils {
	
	/**
	 * 获取指定pid对应的进程名
	 */
	public static String getProcessName(Context context, int pid) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    // Returns null both when the system gives no list and when no entry has this pid.
	    List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
	    if (l == null) {
	        return null;
	    }
	    Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
	    while(i.hasNext()) {
	          ActivityManager.RunningAppProcessInfo info = i.next();
	          if(info.pid == pid){
	              return info.processName;
	          }
	    }
	    return null;
	}
	
	/**
	 * 判断是否为程序Main进程
	 */
	public static boolean isMainProcess(Context context) {
		String processName = getProcessName(context, android.os.Process.myPid());
		// A null process name yields false, since equals(null) is false.
		return context.getApplicationInfo().packageName.equals(processName);
	}

}
