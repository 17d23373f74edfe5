package com.caldenex.doc.data;

import android.content.Context;


public class PlusListModel {

    final Context context;

    public PlusListModel(Context context) {
        this.context = context;
    }
}
