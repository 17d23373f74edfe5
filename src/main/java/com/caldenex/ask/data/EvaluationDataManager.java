package com.caldenex.ask.data;

import android.content.Context;


public class EvaluationDataManager {

    final Context context;

    public EvaluationDataManager(Context context) {
        this.context = context;
    }
}
