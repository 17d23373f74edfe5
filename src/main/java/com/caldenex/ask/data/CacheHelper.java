package com.caldenex.ask.data;

import android.content.Context;


public class CacheHelper {

    final Context context;

    public CacheHelper(Context context) {
        this.context = context;
    }
}
