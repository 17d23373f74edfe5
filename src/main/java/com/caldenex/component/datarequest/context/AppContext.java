/*
 * Keeps one context for the data layer in a process-wide singleton; init must run before
 * getContext, which gives null until then.
 */
package com.caldenex.component.datarequest.context;

import android.content.Context;

/**
 * Holds the application context for the data layer.
 */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private Context context;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
