package com.caldenex.ask.activity;

import android.view.View;

import java.util.List;

/** My orders' four pages: all, unpaid, paid, to rate. */
final class OrderPagerAdapter extends PageListAdapter {

    OrderPagerAdapter(MyOrderActivity activity, List<View> pages) {
        super(pages);
    }
}
