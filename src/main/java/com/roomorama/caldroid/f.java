package com.roomorama.caldroid;

import android.view.View;

import java.util.Date;

/** Listener of {@link CaldroidFragment}: a(date, view) when a date is tapped, a(month, year) on a month change. */
public abstract class f {

    public abstract void a(Date date, View view);

    public void a(int month, int year) {
    }
}
