package com.caldenex.ask.data;

import android.content.Context;


public class PartAdapter {

    final Context context;

    public PartAdapter(Context context) {
        this.context = context;
    }
}
