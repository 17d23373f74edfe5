package com.caldenex.ask.model;

import android.content.Context;

/** Experts that take appointments; the same list as the data package's ExpertSearchData. */
public class ExpertSearchData extends com.caldenex.ask.data.ExpertSearchData {
    public ExpertSearchData(Context context) {
        super(context);
    }
}
