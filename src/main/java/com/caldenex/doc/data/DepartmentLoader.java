package com.caldenex.doc.data;

import android.content.Context;

/** The departments of the expert search's department filter. */
public class DepartmentLoader extends DepartmentData {
    public DepartmentLoader(Context context) {
        super(context, "department");
    }
}
