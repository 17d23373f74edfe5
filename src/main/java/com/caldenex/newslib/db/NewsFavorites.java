package com.caldenex.newslib.db;

import android.content.Context;


public class NewsFavorites {

    final Context context;

    public NewsFavorites(Context context) {
        this.context = context;
    }
}
