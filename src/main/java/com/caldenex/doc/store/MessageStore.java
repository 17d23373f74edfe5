package com.caldenex.doc.store;

import android.content.Context;


public class MessageStore {

    final Context context;
    final String s;

    public MessageStore(Context context, String s) {
        this.context = context;
        this.s = s;
    }
}
