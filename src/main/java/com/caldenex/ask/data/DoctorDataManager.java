package com.caldenex.ask.data;

import android.content.Context;

/** Doctors of the family-doctor service. */
public class DoctorDataManager extends DoctorDataSource {

    public DoctorDataManager(Context context) {
        super(context, "familydoctor/list");
    }
}
