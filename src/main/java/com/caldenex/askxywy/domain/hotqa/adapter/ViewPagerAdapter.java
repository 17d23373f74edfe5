/*
 * Backs the pager with a list of fragments and a parallel list of tabs that supplies each page's
 * title.
 */
package com.caldenex.askxywy.domain.hotqa.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.caldenex.askxywy.model.entity.TitleTab;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    private List<TitleTab> tabs = new ArrayList<>();
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    //pager 和tab绑定在一起
    public void addPages(List<Fragment> pagers,List<TitleTab> tabs){
        // Appends rather than replaces; both arguments must be the same length, or getPageTitle
        // fails for a position past the end of tabs.
        fragments.addAll(pagers);
        this.tabs.addAll(tabs);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getSname();
    }
}
