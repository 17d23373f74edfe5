package com.caldenex.doc.data;

import android.content.Context;

/** Experts found by the expert search. */
public class ExpertListData extends DoctorListModel {

    public ExpertListData(Context context) {
        super(context, "expert/search");
    }
}
