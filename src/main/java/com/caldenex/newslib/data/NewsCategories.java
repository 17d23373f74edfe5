package com.caldenex.newslib.data;

import android.content.Context;


public class NewsCategories {

    final Context context;

    public NewsCategories(Context context) {
        this.context = context;
    }
}
