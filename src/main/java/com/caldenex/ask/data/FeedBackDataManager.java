package com.caldenex.ask.data;

import android.content.Context;


public class FeedBackDataManager {

    final Context context;

    public FeedBackDataManager(Context context) {
        this.context = context;
    }
}
