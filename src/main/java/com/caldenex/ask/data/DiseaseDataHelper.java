package com.caldenex.ask.data;

import android.content.Context;


public class DiseaseDataHelper {

    final Context context;

    public DiseaseDataHelper(Context context) {
        this.context = context;
    }
}
