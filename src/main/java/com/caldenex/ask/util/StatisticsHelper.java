package com.caldenex.ask.util;

import android.app.Activity;

import com.caldenex.stat.StatHelper;

/** Starts the page statistics of a screen. */
public class StatisticsHelper {
    public StatisticsHelper(Activity activity) {
        StatHelper.onPageStart(activity);
    }
}
