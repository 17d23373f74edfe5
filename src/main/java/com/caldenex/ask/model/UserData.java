package com.caldenex.ask.model;

import android.content.Context;


public class UserData {

    final Context context;

    public UserData(Context context) {
        this.context = context;
    }
}
