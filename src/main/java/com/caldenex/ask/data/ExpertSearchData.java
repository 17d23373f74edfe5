package com.caldenex.ask.data;

import android.content.Context;


public class ExpertSearchData {

    final Context context;

    public ExpertSearchData(Context context) {
        this.context = context;
    }
}
