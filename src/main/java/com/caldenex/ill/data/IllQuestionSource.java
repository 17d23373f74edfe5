package com.caldenex.ill.data;

import android.content.Context;


public class IllQuestionSource {

    final Context context;
    final long id;

    public IllQuestionSource(Context context, long id) {
        this.context = context;
        this.id = id;
    }
}
