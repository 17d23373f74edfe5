package com.caldenex.doc.data;

import android.content.Context;


public class SubjectSourceBase {

    final Context context;

    public SubjectSourceBase(Context context) {
        this.context = context;
    }
}
