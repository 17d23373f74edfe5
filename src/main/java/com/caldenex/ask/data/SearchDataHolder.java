package com.caldenex.ask.data;

import android.content.Context;


public class SearchDataHolder {

    final Context context;

    public SearchDataHolder(Context context) {
        this.context = context;
    }
}
