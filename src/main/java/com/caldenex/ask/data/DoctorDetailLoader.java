package com.caldenex.ask.data;

import android.content.Context;


public class DoctorDetailLoader {

    final Context context;
    final String s;

    public DoctorDetailLoader(Context context, String s) {
        this.context = context;
        this.s = s;
    }
}
