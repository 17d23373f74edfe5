package com.caldenex.uilibrary.fragment.pagerfragment.adapter;

import android.support.v4.app.FragmentPagerAdapter;

/**
 * Abstract base; subclasses supply the pages and their count.
 */
public abstract class XywyFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    /**
     * Passes no FragmentManager to the superclass.
     */
    protected XywyFragmentPagerAdapter() {
        super(null);
    }
}
