/*
 * Base for a channel-paged news screen. Subclasses supply the channel titles and one fragment per
 * channel, and setupTabs wires them into a ViewPager, a sliding tab strip and a drop-down channel
 * picker. Views are bound in onCreateView and unbound in onDestroyView, so setupTabs must run
 * between those two points. Picking a channel in the drop-down moves the pager to that position
 * and closes the picker, while the arrow icon follows whether the picker is open.
 */
package com.caldenex.askxywy.domain.news.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.widget.ChannelLayout;
import com.caldenex.askxywy.widget.tablayout.SlidingTabLayoutV1;

import java.util.ArrayList;
import java.util.List;

//资讯基类
public abstract class NewsBaseFragment extends Fragment
{
    /**
     * Looked up by id in onCreateView rather than through the binder, so unbind does not clear it.
     */
    public SlidingTabLayoutV1 tabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.channel_layout)
    ChannelLayout mChannelLayout;
    @Bind(R.id.btn_channel)
    public LinearLayout btnChannel;
    @Bind(R.id.iv_channel_arrow)
    ImageView channelArrow;
    private ChannelPagerAdapter pagerAdapter;
    /**
     * Filled by setupTabs and handed to both the adapter and the channel picker, so tab positions
     * and picker positions share one index order.
     */
    private List<String> channelNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_news_base, container, false);
        tabLayout = (SlidingTabLayoutV1) view.findViewById(R.id.tabLayout);
        ButterKnife.bind(this, view);
        return view;
    }

    private void bindChannelListeners()
    {
        btnChannel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mChannelLayout.isShowing())
                {
                    hideChannelLayout();
                }
                else
                {
                    showChannelLayout();
                }
            }
        });

        mChannelLayout.setOnDragViewClickListener(new ChannelLayout.OnDragViewClickListener()
        {
            @Override
            public void onDragViewClick(View v, int pos)
            {
                mViewPager.setCurrentItem(pos);
                hideChannelLayout();
            }
        });

        // The names come from the field that setupTabs sets just before it calls this method,
        // which is its only caller.
        mChannelLayout.setChannelData(channelNames);
        // A tap on the picker itself only closes it when it is open; it never opens it.
        mChannelLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mChannelLayout.isShowing())
                {
                    hideChannelLayout();
                }
            }
        });
    }

    protected void setupTabs()
    {
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        // The fragments must match the titles in size and order. getCount counts the fragments
        // while getPageTitle indexes the titles, so three fragments with two titles would fail on
        // the third title lookup.
        channelNames = getChannelTitles();
        pagerAdapter.setData(createFragments(), channelNames);
        mViewPager.setAdapter(pagerAdapter);

        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        tabLayout.setTabSpaceEqual(false);
        tabLayout.setIndicatorWidth(20.0F);
        tabLayout.setIndicatorHeight(3.0F);
        tabLayout.setIndicatorColor(Color.parseColor("#00cda9"));
        tabLayout.setTextSelectColor(Color.parseColor("#222222"));
        tabLayout.setTextUnselectColor(Color.parseColor("#666666"));
        tabLayout.setTextsize(16.0F);
        // One tab is added per title, in list order, so tab index i matches pager page i.
        for (int i = 0; i < channelNames.size(); i++)
        {
            tabLayout.addTab(channelNames.get(i));
        }
        tabLayout.setViewPager(mViewPager);

        bindChannelListeners();
    }

    protected abstract List<String> getChannelTitles();

    protected abstract List<Fragment> createFragments();

    private void hideChannelLayout()
    {
        mChannelLayout.hide();
        channelArrow.setImageResource(R.drawable.down_arrow);
    }

    private void showChannelLayout()
    {
        // Opens the picker at the currently selected tab index, and the arrow switches to the up
        // drawable while the picker is open.
        mChannelLayout.show(tabLayout.getCurrentTab());
        channelArrow.setImageResource(R.drawable.up_arrow);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class ChannelPagerAdapter extends FragmentPagerAdapter
    {
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public ChannelPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Appends to the existing lists. setupTabs builds a fresh adapter each time, so the lists
         * start empty there.
         */
        public void setData(List<Fragment> fragments, List<String> titles)
        {
            this.fragments.addAll(fragments);
            this.titles.addAll(titles);
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles.get(position);
        }
    }
}
