package com.caldenex.ask.data;

import android.content.Context;


public class HospitalLoader {

    final Context context;
    final double d;
    final double d2;
    final String s;

    public HospitalLoader(Context context, double d, double d2, String s) {
        this.context = context;
        this.d = d;
        this.d2 = d2;
        this.s = s;
    }
}
