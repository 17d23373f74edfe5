package com.caldenex.ask.data;

import android.content.Context;


public class FavoriteStore {

    final Context context;

    public FavoriteStore(Context context) {
        this.context = context;
    }
}
