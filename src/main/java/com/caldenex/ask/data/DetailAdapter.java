package com.caldenex.ask.data;

import android.content.Context;


public class DetailAdapter {

    final Context context;

    public DetailAdapter(Context context) {
        this.context = context;
    }
}
