package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

/** Listener of {@link CaldroidFragment}: onSelectDate when a date is tapped, onChangeMonth on a month change. */
public abstract class CaldroidListener {

    public abstract void onSelectDate(Date date, View view);

    public void onChangeMonth(int month, int year) {
    }
}
