package com.caldenex.ask.model;

import android.content.Context;


public class SearchModel {

    final Context context;
    final String s;

    public SearchModel(Context context, String s) {
        this.context = context;
        this.s = s;
    }
}
