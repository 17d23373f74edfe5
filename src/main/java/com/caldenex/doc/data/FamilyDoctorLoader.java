package com.caldenex.doc.data;

import android.content.Context;

/** The departments of the family-doctor service's department filter. */
public class FamilyDoctorLoader extends DepartmentData {
    public FamilyDoctorLoader(Context context) {
        super(context, "familydoctor");
    }
}
