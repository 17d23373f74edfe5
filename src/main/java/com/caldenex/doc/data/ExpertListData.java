package com.caldenex.doc.data;

import android.content.Context;


public class ExpertListData {

    final Context context;

    public ExpertListData(Context context) {
        this.context = context;
    }
}
