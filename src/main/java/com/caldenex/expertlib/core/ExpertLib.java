package com.caldenex.expertlib.core;

import android.content.Context;

/** Holds the application context for the expert library and its settings. */
public class ExpertLib {

    private static Context context;
    /** Base URL of the expert backend; a test or run points it at this machine. */
    public static String host = "http://api.expert.example/";
    private static boolean initialized;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static void init() {
        if (initialized || context == null) return;
        host = context.getSharedPreferences("expertlib", Context.MODE_PRIVATE).getString("host", host);
        initialized = true;
    }
}
