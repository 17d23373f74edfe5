package com.caldenex.ask.data;

import android.content.Context;


public class FamilyDoctorInfo {

    final Context context;

    public FamilyDoctorInfo(Context context) {
        this.context = context;
    }
}
