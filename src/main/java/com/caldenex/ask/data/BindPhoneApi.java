package com.caldenex.ask.data;

import android.content.Context;


public class BindPhoneApi {

    final Context context;

    public BindPhoneApi(Context context) {
        this.context = context;
    }
}
