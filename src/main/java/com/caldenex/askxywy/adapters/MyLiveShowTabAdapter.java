/*
 * Pager adapter for the "my live show" screen, holding the fragments added through addFragment in
 * insertion order. Position 0 is titled live records and position 1 my fans. Because
 * getItemPosition returns POSITION_NONE, the ViewPager re-creates every page on each
 * notifyDataSetChanged. Callers add the fragments and then notify the pager.
 */
package com.caldenex.askxywy.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyLiveShowTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    
    public MyLiveShowTabAdapter(FragmentManager fm) {
        super(fm);
    }
    
    @Override
    public int getCount() {
        return fragments.size();
    }
    
    @Override
    public Fragment getItem(int position) {
        // Returns null only when no fragment has been added. getCount is 0 in that case, so the
        // pager has no page to request.
        return fragments.size()>0?fragments.get(position):null;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Only positions 0 and 1 have titles. Any further page gets a null title.
        switch (position) {
            case 0:
                title = "直播记录";
                break;
            case 1:
                title = "我的粉丝";
                break;
        }
        return title;
    }
    
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Tells the ViewPager that no existing page keeps its place. As a result, every page is
        // dropped and rebuilt whenever the data set changes.
        return POSITION_NONE;
    }
    
    /**
     * Appends to the page list without refreshing. The new page appears after the owner calls
     * notifyDataSetChanged, or when the adapter is first attached.
     */
    public void addFragment(Fragment fragment){
        fragments.add(fragment);
    }
}
