package com.caldenex.doc.data;

import android.content.Context;


public class DoctorListModel {

    final Context context;

    public DoctorListModel(Context context) {
        this.context = context;
    }
}
