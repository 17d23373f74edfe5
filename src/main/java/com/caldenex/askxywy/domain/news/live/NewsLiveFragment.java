/*
 * Builds the tabbed live-channel screen with one NewsLiveItemFragment per title. Each fragment
 * gets the state and category tags at the same array index, and the base class turns the fragments
 * and titles into tabs.
 */
package com.caldenex.askxywy.domain.news.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.caldenex.askxywy.domain.news.fragment.NewsBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsLiveFragment extends NewsBaseFragment {

    /**
     * The three arrays are parallel and must stay as long as titles. Each tab has either a state
     * tag (the first three) or a category tag (the last six), never both, and the unused slot is
     * null.
     */
    private final String[] stateTags = new String[]{"1", "2", "3", null, null, null, null, null, null};
    private final String[] cateTags = new String[]{null, null, null, "1", "2", "3", "4", "5", "6"};
    private final String[] titles = new String[]{"推荐", "直播", "关注", "名医直播", "医学美容", "肿瘤", "健身瑜伽", "心理科", "妇儿"};

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        setupTabs();
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Tags travel in the arguments bundle, which NewsLiveItemFragment reads in onViewCreated; a
            // null entry is stored as a null string.
            NewsLiveItemFragment fragment = new NewsLiveItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("STATE_TAG", stateTags[i]);
            bundle.putString("CATE_TAG", cateTags[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    protected List<String> getChannelTitles() {
        return Arrays.asList(titles);
    }
}
