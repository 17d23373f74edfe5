package com.caldenex.doc.data;

import android.content.Context;


public class FamilyDoctorLoader {

    final Context context;

    public FamilyDoctorLoader(Context context) {
        this.context = context;
    }
}
