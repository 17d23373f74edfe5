package com.caldenex.doc.data;

import android.content.Context;


public class PlusModel {

    final Context context;
    final String s;

    public PlusModel(Context context, String s) {
        this.context = context;
        this.s = s;
    }
}
