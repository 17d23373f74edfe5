package com.caldenex.ask.data;

import android.content.Context;


public class AppListLoader {

    final Context context;
    final String s;

    public AppListLoader(Context context, String s) {
        this.context = context;
        this.s = s;
    }
}
