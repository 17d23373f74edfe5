package com.caldenex.ask.db;

import android.content.Context;


public class QuestionRecordDb {

    final Context context;

    public QuestionRecordDb(Context context) {
        this.context = context;
    }
}
