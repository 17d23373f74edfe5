package com.caldenex.ask.data;

import android.content.Context;


public class DiseaseDataLoader {

    final Context context;

    public DiseaseDataLoader(Context context) {
        this.context = context;
    }
}
