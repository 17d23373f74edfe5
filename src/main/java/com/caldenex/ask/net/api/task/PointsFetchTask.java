package com.caldenex.ask.net.api.task;

import android.content.Context;


public class PointsFetchTask {

    final Context context;

    public PointsFetchTask(Context context) {
        this.context = context;
    }
}
