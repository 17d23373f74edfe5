package com.caldenex.ask.data;

import android.content.Context;


public class HomeDataManager {

    final Context context;

    public HomeDataManager(Context context) {
        this.context = context;
    }
}
