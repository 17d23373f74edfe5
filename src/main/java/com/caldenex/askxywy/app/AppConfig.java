/*
 * Mutable static settings; externalStorageDir is captured once, when the class first loads.
 */
package com.caldenex.askxywy.app;

import android.os.Environment;

public class AppConfig {
    public static String defaultValue = "0";
    public static String externalStorageDir = Environment.getExternalStorageDirectory() + "";
    public static boolean debugMode = false;
}
