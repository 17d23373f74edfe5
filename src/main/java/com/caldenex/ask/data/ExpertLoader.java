package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.doc.data.DoctorListModel;

/** Experts the recommendation list shows. */
public class ExpertLoader extends DoctorListModel {

    public ExpertLoader(Context context) {
        super(context, "expert/recommend");
    }

    /** The recommended experts of one department. */
    public boolean load(String departmentId) {
        return fetch(AskServer.dataHost, "expert/recommend", params("id", departmentId));
    }
}
