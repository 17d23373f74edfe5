package com.caldenex.ask.data;

import android.content.Context;


public class DrugsDataSource {

    final Context context;
    final String s;
    final String s2;

    public DrugsDataSource(Context context, String s, String s2) {
        this.context = context;
        this.s = s;
        this.s2 = s2;
    }
}
