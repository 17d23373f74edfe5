package com.caldenex.ask.data;

import android.content.Context;


public class DoctorDataManager {

    final Context context;

    public DoctorDataManager(Context context) {
        this.context = context;
    }
}
