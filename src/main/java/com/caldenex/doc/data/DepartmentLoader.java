package com.caldenex.doc.data;

import android.content.Context;


public class DepartmentLoader {

    final Context context;

    public DepartmentLoader(Context context) {
        this.context = context;
    }
}
