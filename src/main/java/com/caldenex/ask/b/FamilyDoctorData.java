package com.caldenex.ask.b;

import android.app.Activity;
import android.content.Context;


public class FamilyDoctorData {

    final Activity activity;

    public FamilyDoctorData(Activity activity) {
        this.activity = activity;
    }
}
