package com.caldenex.ask.net.api;

import android.content.Context;


public class ExpertManager {

    final Context context;

    public ExpertManager(Context context) {
        this.context = context;
    }
}
