package com.caldenex.ask.db;

import android.content.Context;


public class QuestionStatusDb {

    final Context context;

    public QuestionStatusDb(Context context) {
        this.context = context;
    }
}
