package com.caldenex.ask.request.api.task;

import android.content.Context;


public class SubmitTask {

    final Context context;
    final int n;

    public SubmitTask(Context context, int n) {
        this.context = context;
        this.n = n;
    }
}
