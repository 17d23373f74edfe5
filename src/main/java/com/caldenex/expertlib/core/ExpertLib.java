package com.caldenex.expertlib.core;

import android.content.Context;

/** The expert library's hold on the application context, set when the older program starts. */
public class ExpertLib {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    /** Starts the library; its data classes load on demand, so the context set before is all it needs. */
    public static void init() {
    }
}
