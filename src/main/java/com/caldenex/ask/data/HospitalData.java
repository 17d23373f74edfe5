package com.caldenex.ask.data;

import android.content.Context;


public class HospitalData {

    final Context context;
    final long id;

    public HospitalData(Context context, long id) {
        this.context = context;
        this.id = id;
    }
}
