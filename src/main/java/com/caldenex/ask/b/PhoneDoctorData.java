package com.caldenex.ask.b;

import android.app.Activity;
import android.content.Context;


public class PhoneDoctorData {

    final Activity activity;

    public PhoneDoctorData(Activity activity) {
        this.activity = activity;
    }
}
