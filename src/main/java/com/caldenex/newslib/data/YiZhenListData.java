package com.caldenex.newslib.data;

import android.content.Context;


public class YiZhenListData {

    final Context context;
    final String s;

    public YiZhenListData(Context context, String s) {
        this.context = context;
        this.s = s;
    }
}
