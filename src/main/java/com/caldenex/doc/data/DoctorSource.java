package com.caldenex.doc.data;

import android.content.Context;

/** Doctors who treat an illness of a department. */
public class DoctorSource extends DoctorListModel {

    public DoctorSource(Context context) {
        super(context, "doctor/bydepartment");
    }
}
