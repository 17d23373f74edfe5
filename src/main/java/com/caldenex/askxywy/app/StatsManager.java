/*
 * Eager singleton that holds the application context for the statistics setup.
 */
package com.caldenex.askxywy.app;

import android.content.Context;

/**
 * 统计管理：XywyApp.initStats 先把应用的 Context 交给它，再启动各统计 SDK。
 */
public class StatsManager {
    private static final StatsManager INSTANCE = new StatsManager();
    private Context context;

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is kept, so a passed Activity is not retained.
        this.context = context.getApplicationContext();
    }
}
