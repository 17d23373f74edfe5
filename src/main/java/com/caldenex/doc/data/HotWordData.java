package com.caldenex.doc.data;

import android.content.Context;


public class HotWordData {

    final Context context;

    public HotWordData(Context context) {
        this.context = context;
    }
}
