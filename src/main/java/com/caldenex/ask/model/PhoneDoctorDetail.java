package com.caldenex.ask.model;

import android.content.Context;


public class PhoneDoctorDetail {

    final Context context;

    public PhoneDoctorDetail(Context context) {
        this.context = context;
    }
}
