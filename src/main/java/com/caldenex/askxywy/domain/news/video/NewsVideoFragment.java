/*
 * Shows the video news section as a single page inside the shared news container. onViewCreated
 * hides the channel button and the tab strip, then calls setupTabs, and the two overrides supply
 * one video list fragment with one matching title.
 */
package com.caldenex.askxywy.domain.news.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.caldenex.askxywy.domain.news.fragment.NewsBaseFragment;
import com.caldenex.askxywy.domain.news.fragment.NewsItemBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsVideoFragment extends NewsBaseFragment {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //隐藏标签栏
        btnChannel.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        setupTabs();
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        NewsItemBaseFragment videoListFragment = new NewsVideoItemFragment();
        fragments.add(videoListFragment);
        return fragments;
    }

    @Override
    protected List<String> getChannelTitles() {
        List<String> titles = new ArrayList<>();
        // This matches the single entry returned by createFragments. Because the tab strip is
        // hidden, this text never appears on screen.
        titles.add("1");
        return titles;
    }
}
