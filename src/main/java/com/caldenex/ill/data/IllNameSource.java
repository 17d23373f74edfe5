package com.caldenex.ill.data;

import android.content.Context;


public class IllNameSource {

    final Context context;
    final String s;

    public IllNameSource(Context context, String s) {
        this.context = context;
        this.s = s;
    }
}
