package com.caldenex.doc.data;

import android.content.Context;

import com.caldenex.ask.data.AskServer;

/** Experts found by the expert search. */
public class ExpertListData extends DoctorListModel {

    public ExpertListData(Context context) {
        super(context, "expert/search");
    }

    /** Experts matching the typed words, the chosen city and department, in the chosen order. */
    public boolean load(String keyword, String city, String department, String sort) {
        return fetch(AskServer.dataHost, "expert/search",
                params("keyword", keyword, "city", city, "department", department, "sort", sort));
    }
}
