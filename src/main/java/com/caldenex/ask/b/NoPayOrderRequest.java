package com.caldenex.ask.b;

import android.app.Activity;
import android.content.Context;


public class NoPayOrderRequest {

    final Activity activity;
    final String s;
    final String s2;

    public NoPayOrderRequest(Activity activity, String s, String s2) {
        this.activity = activity;
        this.s = s;
        this.s2 = s2;
    }
}
