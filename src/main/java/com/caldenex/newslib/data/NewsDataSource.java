package com.caldenex.newslib.data;

import android.content.Context;


public class NewsDataSource {

    final Context context;

    public NewsDataSource(Context context) {
        this.context = context;
    }
}
