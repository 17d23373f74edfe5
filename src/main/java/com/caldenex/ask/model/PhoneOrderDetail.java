package com.caldenex.ask.model;

import android.content.Context;


public class PhoneOrderDetail {

    final Context context;

    public PhoneOrderDetail(Context context) {
        this.context = context;
    }
}
