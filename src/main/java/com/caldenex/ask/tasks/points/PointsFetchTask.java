package com.caldenex.ask.tasks.points;

import android.content.Context;


public class PointsFetchTask {

    final Context context;

    public PointsFetchTask(Context context) {
        this.context = context;
    }
}
