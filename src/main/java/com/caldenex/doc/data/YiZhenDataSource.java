package com.caldenex.doc.data;

import android.content.Context;


public class YiZhenDataSource {

    final Context context;
    final String s;

    public YiZhenDataSource(Context context, String s) {
        this.context = context;
        this.s = s;
    }
}
