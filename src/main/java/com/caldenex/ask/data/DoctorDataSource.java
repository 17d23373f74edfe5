package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.doc.data.DoctorListModel;

/** Doctors of the telephone-doctor service (or of another service's list, see {@link DoctorDataManager}), with their price. */
public class DoctorDataSource extends DoctorListModel {

    public DoctorDataSource(Context context) {
        this(context, "phonedoctor/list");
    }

    DoctorDataSource(Context context, String path) {
        super(context, path);
    }

    public String getPrice(int i) {
        return str(i, "price");
    }
}
