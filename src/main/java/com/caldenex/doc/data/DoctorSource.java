package com.caldenex.doc.data;

import android.content.Context;


public class DoctorSource {

    final Context context;

    public DoctorSource(Context context) {
        this.context = context;
    }
}
