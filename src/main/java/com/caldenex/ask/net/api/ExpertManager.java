package com.caldenex.ask.net.api;

import android.content.Context;

/** Experts the hospital home tab recommends. The tab has no place to show them, so none are loaded. */
public class ExpertManager {

    final Context context;

    public ExpertManager(Context context) {
        this.context = context;
    }
}
