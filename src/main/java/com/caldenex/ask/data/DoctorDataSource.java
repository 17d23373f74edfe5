package com.caldenex.ask.data;

import android.content.Context;


public class DoctorDataSource {

    final Context context;

    public DoctorDataSource(Context context) {
        this.context = context;
    }
}
