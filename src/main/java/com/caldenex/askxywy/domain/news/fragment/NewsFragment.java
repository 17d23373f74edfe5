/*
 * Hosts three child screens (news, live and video) in one container and switches among them when
 * the matching tab is tapped. switchTab hides the current child, then showTab either adds the
 * target on first use or shows the existing one, and updateTabSelection marks only the matching
 * tab view as selected. Children are created lazily and registered by tag in the child fragment
 * manager, so switching back reuses the same instance. onViewCreated starts on the news tab.
 */
package com.caldenex.askxywy.domain.news.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.news.live.NewsLiveFragment;
import com.caldenex.askxywy.domain.news.news.NewsTabFragment;
import com.caldenex.askxywy.domain.news.video.NewsVideoFragment;
import com.caldenex.askxywy.util.AnalyticsTracker;

//资讯页
public class NewsFragment extends BaseFragment implements View.OnClickListener
{

    private Fragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    @Bind(R.id.live)
    TextView liveTab;
    @Bind(R.id.news)
    TextView newsTab;
    @Bind(R.id.video)
    TextView videoTab;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Empty until the first switch, so the initial switch to the news tab is never skipped.
     */
    private String currentTag = "";
    private NewsLiveFragment liveFragment;
    private NewsTabFragment newsFragment;
    private NewsVideoFragment videoFragment;
    /**
     * Indexed 0 news, 1 live, 2 video. tabViews and the positions passed to showTab use the same
     * order.
     */
    private Fragment[] fragments;
    private TextView[] tabViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        statistical = "p_dd_toutiao";
        // The three fields are still null here, so every slot starts empty and is filled later by
        // showTab.
        fragments = new Fragment[]{newsFragment, liveFragment, videoFragment};
        tabViews = new TextView[]{newsTab, liveTab, videoTab};
        newsTab.setOnClickListener(this);
        liveTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        fragmentManager = getChildFragmentManager();
        switchTab("NEWS_TAG");
    }


    public void trackNewsClick(int pos)
    {
        AnalyticsTracker.trackEvent(getContext(), "b_dd_toutiao_dj");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.live:
                switchTab("LIVE_TAG");
                break;

            case R.id.news:
                switchTab("NEWS_TAG");
                break;

            case R.id.video:
                switchTab("VIDEO_TAG");
                break;

            default:
                break;
        }
    }

    private void switchTab(String tag)
    {
        // Tapping the tab that is already active does nothing, so no transaction is started.
        if (!tag.equals(currentTag))
        {
            if (currentFragment != null)
            {
                // The hide is committed in its own transaction before the show transaction is
                // built.
                fragmentManager.beginTransaction().hide(currentFragment).commit();
            }

            transaction = fragmentManager.beginTransaction();
            switch (tag)
            {
                case "NEWS_TAG":
                    showTab(transaction, 0, "NEWS_TAG");
                    updateTabSelection(0);
                    break;

                case "LIVE_TAG":
                    showTab(transaction, 1, "LIVE_TAG");
                    updateTabSelection(1);
                    break;

                case "VIDEO_TAG":
                    showTab(transaction, 2, "VIDEO_TAG");
                    updateTabSelection(2);
                    break;

                default:
                    break;
            }
        }
    }

    private void showTab(FragmentTransaction transaction, int pos, String tag)
    {
        // Lookup order is the cached slot, then a fragment with the same tag in the child manager,
        // then a new instance. If the manager still holds a tagged child when the array is
        // rebuilt, that child is reused rather than added a second time.
        if (fragments[pos] == null)
        {
            fragments[pos] = fragmentManager.findFragmentByTag(tag);
        }
        if (fragments[pos] == null)
        {
            if (pos == 0)
            {
                fragments[pos] = new NewsTabFragment();
            }
            else if (pos == 1)
            {
                fragments[pos] = new NewsLiveFragment();
            }
            else if (pos == 2)
            {
                fragments[pos] = new NewsVideoFragment();
            }
            // Added with its tag so that findFragmentByTag finds it on later lookups.
            transaction.add(R.id.fl_container, fragments[pos], tag);
        }
        else
        {
            transaction.show(fragments[pos]);
        }
        // The transaction passed in is committed here, so each switch needs the fresh one that
        // switchTab begins.
        transaction.commit();
        currentFragment = fragments[pos];
        currentTag = tag;
    }

    private void updateTabSelection(int index)
    {
        for (int i = 0; i < tabViews.length; i++)
        {
            if (i == index)
            {
                tabViews[i].setSelected(true);
            }
            else
            {
                tabViews[i].setSelected(false);
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
