/*
 * Generic FragmentPagerAdapter base whose type parameter is left to subclasses; it only forwards
 * the fragment manager.
 */
package com.caldenex.uilibrary.fragment.pagerfragment.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class XywyFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    /**
     * Passes the pager's FragmentManager to the superclass.
     */
    protected XywyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
