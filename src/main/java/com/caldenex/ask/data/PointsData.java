package com.caldenex.ask.data;

import android.content.Context;


public class PointsData {

    final Context context;

    public PointsData(Context context) {
        this.context = context;
    }
}
