package com.caldenex.ask.data;

import android.content.Context;


public class QuestionDataStore {

    final Context context;
    final String s;
    final boolean flag;

    public QuestionDataStore(Context context, String s, boolean flag) {
        this.context = context;
        this.s = s;
        this.flag = flag;
    }
}
