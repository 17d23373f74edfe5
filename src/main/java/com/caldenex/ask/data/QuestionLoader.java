package com.caldenex.ask.data;

import android.content.Context;


public class QuestionLoader {

    final Context context;

    public QuestionLoader(Context context) {
        this.context = context;
    }
}
