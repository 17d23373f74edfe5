/*
 * Shows the "我的社区" screen: a ViewPager holding a CommunityReceiverMsgView page and a
 * CommunityPublishMsgView page, under two text tabs and a ScrollerTabView indicator. onCreate sets
 * the layout, binds the annotated fields through ButterKnife, then builds the pages and wires the
 * listeners. Tapping a tab moves the pager and the indicator together. Pager scrolling drives the
 * indicator's progress, and page selection recolours the tabs, with page 0 paired to tab1 and page
 * 1 to tab2. The pages live in pageViews, which the inner ViewListAdapter reads for both its count
 * and its items.
 */
package com.caldenex.askxywy.community.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.view.CommunityPublishMsgView;
import com.caldenex.askxywy.community.view.CommunityReceiverMsgView;
import com.caldenex.askxywy.community.view.ScrollerTabView;
import com.caldenex.askxywy.domain.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社区
 *
 */
public class MyCommunityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The bound fields are package-visible rather than private because
     * MyCommunityActivity$$ViewBinder assigns them directly.
     */
    @Bind(R.id.Lback)
    ImageButton mLback;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.refresh_btn)
    ImageButton mRefreshBtn;
    @Bind(R.id.loading_progressbar)
    ProgressBar mLoadingProgressbar;
    @Bind(R.id.refresh_progress)
    RelativeLayout mRefreshProgress;
    @Bind(R.id.refresh)
    LinearLayout mRefresh;
    @Bind(R.id.tab1)
    TextView mTab1;
    @Bind(R.id.tab2)
    TextView mTab2;
    @Bind(R.id.ll_item_container)
    LinearLayout mLlItemContainer;
    @Bind(R.id.scroll_view)
    ScrollerTabView mScllorTabView;
    @Bind(R.id.container)
    ViewPager mViewPager;

    private CommunityReceiverMsgView receiverView;
    private CommunityPublishMsgView publishView;
    private List<View> pageViews = new ArrayList<View>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_community_layout);

        // Must follow setContentView, since the ids are looked up in the content view. It must
        // also precede initViews and bindListeners, which would otherwise meet null fields.
        ButterKnife.bind(this);
        initViews();
        bindListeners();

    }

    private void bindListeners() {
        mLback.setOnClickListener(this);
        mTab1.setOnClickListener(this);
        mTab2.setOnClickListener(this);
    }


    private void initViews() {

        // Tab1 starts highlighted because the pager opens on page 0; onPageSelected keeps the two
        // tab colours in step afterwards.
        mTab1.setTextColor(getResources().getColor(R.color.app_color));

        // Two tabs, matching the two views added to pageViews below.
        mScllorTabView.setTabNum(2);
        mScllorTabView.setColors(getResources().getColor(R.color.app_color), getResources().getColor(R.color.app_color));

        mTitleName.setText("我的社区");

        mRefreshBtn.setVisibility(View.GONE);
        mLback.setVisibility(View.VISIBLE);

        // Both pages are created once, with a null AttributeSet, and kept for the activity's
        // lifetime; the adapter only attaches and detaches them.
        receiverView = new CommunityReceiverMsgView(this, null);
        publishView = new CommunityPublishMsgView(this, null);

        // Add order sets the page index: the receiver view is page 0 and the publish view is page
        // 1, matching tab1 and tab2.
        pageViews.add(receiverView);
        pageViews.add(publishView);


        mViewPager.setAdapter(new ViewListAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int mPositionOffsetPixels) {
                // Passes the left page index and the fraction scrolled toward the next page, so
                // halfway from page 0 to page 1 gives (0, 0.5) and the indicator follows the
                // swipe.
                mScllorTabView.setScrollProgress(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets app_color and the other reverts to c_333.
                if (position == 0) {
                    mTab1.setTextColor(getResources().getColor(R.color.app_color));
                    mTab2.setTextColor(getResources().getColor(R.color.c_333));

                } else if (position == 1) {
                    mTab2.setTextColor(getResources().getColor(R.color.app_color));
                    mTab1.setTextColor(getResources().getColor(R.color.c_333));
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Lback:
                finish();
                break;

            case R.id.tab1:
                // The pager and the indicator are moved together so both point at the same tab.
                mViewPager.setCurrentItem(0);
                mScllorTabView.setCurrentNum(0);
                break;

            case R.id.tab2:
                mViewPager.setCurrentItem(1);
                mScllorTabView.setCurrentNum(1);

                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Uses the View-container overloads of PagerAdapter. Each page's key object is the page view
     * itself, which is why isViewFromObject only compares the two arguments.
     */
    class ViewListAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0.equals(arg1);
        }

        /**
         * Detaches the cached view from the pager without discarding it, so instantiateItem can
         * add the same instance back when the page returns.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        /**
         * Attaches the stored page and returns that same view as the key later compared in
         * isViewFromObject.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

    }


}
