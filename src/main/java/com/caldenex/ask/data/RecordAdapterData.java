package com.caldenex.ask.data;

import android.content.Context;


public class RecordAdapterData {

    final Context context;

    public RecordAdapterData(Context context) {
        this.context = context;
    }
}
