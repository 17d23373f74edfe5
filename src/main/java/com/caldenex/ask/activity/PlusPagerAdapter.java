package com.caldenex.ask.activity;

import android.view.View;

import java.util.List;

/** The two pages of an appointment: its state and its details. */
final class PlusPagerAdapter extends PageListAdapter {

    PlusPagerAdapter(MyPlusDetailActivity activity, List<View> pages) {
        super(pages);
    }
}
