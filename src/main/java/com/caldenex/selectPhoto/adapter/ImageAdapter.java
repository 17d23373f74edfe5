package com.caldenex.selectPhoto.adapter;

import android.content.Context;
import android.os.Handler;


public class ImageAdapter {

    final Context context;
    final Handler handler;
    final int n;

    public ImageAdapter(Context context, Handler handler, int n) {
        this.context = context;
        this.handler = handler;
        this.n = n;
    }
}
