package com.caldenex.ask.data;

import android.content.Context;


public class OrderService {

    final Context context;

    public OrderService(Context context) {
        this.context = context;
    }
}
