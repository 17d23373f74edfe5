package com.caldenex.ask.data;

import android.content.Context;


public class UserApi {

    final Context context;

    public UserApi(Context context) {
        this.context = context;
    }
}
