/*
 * Pages through a fixed list of fragments for a ViewPager, using the list's size as the page count
 * and returning the fragment at each position.
 */
package com.caldenex.askxywy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SeeDoctorPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * The list is kept by reference; a null list makes getCount throw.
     */
    public SeeDoctorPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
