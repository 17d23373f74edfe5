package com.caldenex.doc.data;

import android.content.Context;


public class DoctorDetailModel {

    final Context context;

    public DoctorDetailModel(Context context) {
        this.context = context;
    }
}
