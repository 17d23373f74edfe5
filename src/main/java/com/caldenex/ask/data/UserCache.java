package com.caldenex.ask.data;

import android.content.Context;


public class UserCache {

    final Context context;

    public UserCache(Context context) {
        this.context = context;
    }
}
