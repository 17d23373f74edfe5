package com.caldenex.ask.model;

import android.content.Context;

/** Questions related to a drug: the related-question list of type "3". */
public class QuestionLoader extends com.caldenex.ask.data.QuestionLoader {

    public QuestionLoader(Context context) {
        super(context);
        type = "3";
    }
}
