/*
 * Serves four DateGridFragment pages to a pager: getFragments builds the list once on first use
 * and getItem returns the cached instance at each position, so callers of getFragments and the
 * pager share the same fragments.
 */
package com.roomorama.caldroid;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter holding a fixed set of DateGridFragment pages.
 */
public class MonthPagerAdapter extends FragmentPagerAdapter {

    public MonthPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    private ArrayList fragments;
    
    public final ArrayList getFragments() {
    	if(fragments == null) {
            fragments = new ArrayList();
            for (int i = 0; i < getCount(); i++) {
                DateGridFragment fragment = new DateGridFragment();
                fragments.add(fragment);
            }
    	}
    	return this.fragments;
    }
    @Override
    public int getCount() {
    	// Fixed count; getFragments creates exactly this many fragments.
    	return 4;
    }
    @Override
    public Fragment getItem(int position) {
        DateGridFragment fragment = (DateGridFragment) getFragments().get(position);
        return fragment;
    }
}
