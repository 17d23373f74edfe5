package com.caldenex.ask.model;

import android.content.Context;


public class DrugModel {

    final Context context;

    public DrugModel(Context context) {
        this.context = context;
    }
}
