package com.caldenex.doc.model;

import android.content.Context;


public class ConsultRecordData {

    final Context context;

    public ConsultRecordData(Context context) {
        this.context = context;
    }
}
