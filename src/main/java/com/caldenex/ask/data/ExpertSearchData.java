package com.caldenex.ask.data;

import android.content.Context;

import com.caldenex.doc.data.ExpertListData;

/** Experts found for a hot word or keyword: the expert search's list. */
public class ExpertSearchData extends ExpertListData {

    public ExpertSearchData(Context context) {
        super(context);
    }
}
