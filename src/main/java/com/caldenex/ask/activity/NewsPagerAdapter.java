package com.caldenex.ask.activity;

import android.view.View;

import java.util.List;

/** The channel pages of the news tab. */
final class NewsPagerAdapter extends PageListAdapter {

    NewsPagerAdapter(NewsActivity activity, List<View> pages) {
        super(pages);
    }
}
