package com.caldenex.ask.db;

import android.content.Context;


public class DataCache {

    final Context context;

    public DataCache(Context context) {
        this.context = context;
    }
}
