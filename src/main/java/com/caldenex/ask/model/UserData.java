package com.caldenex.ask.model;

import android.content.Context;

/** The signed-in user's profile, as {@link com.caldenex.ask.data.UserData} loads it. */
public class UserData extends com.caldenex.ask.data.UserData {

    public UserData(Context context) {
        super(context);
    }
}
