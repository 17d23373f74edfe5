/*
 * Shows a two-page screen of the user's referral bookings, with two text labels as tabs, a
 * ScrollerTabView indicator and a ViewPager. onCreate sets the layout and binds the views.
 * initViews then builds the two fragments, attaches the adapter and picks the starting tab, and
 * initListeners wires the back button and both labels. Page 0 is the BookingReferralFragment, tied
 * to book_Interrogation, and page 1 is the FastReferralFragment, tied to fast_Interrogation. The
 * fragments list is shared state that the inner adapter reads.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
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
import com.caldenex.askxywy.community.view.ScrollerTabView;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.fragments.BookingReferralFragment;
import com.caldenex.askxywy.fragments.FastReferralFragment;

import java.util.ArrayList;
import java.util.List;

public class MyBookingReferralActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.fast_Interrogation)
    TextView mFastInterrogation;
    @Bind(R.id.book_Interrogation)
    TextView mBookInterrogation;
    @Bind(R.id.ll_item_container)
    LinearLayout mItemContainer;
    @Bind(R.id.details_scrollview)
    ScrollerTabView mDetailsScrollview;
    @Bind(R.id.details_viewpager)
    ViewPager mDetailsViewpager;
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
    private List<View> views=new ArrayList<View>();
    /**
     * Holds the pager pages in position order. The adapter reads this list directly, so it must be
     * filled before the adapter is set.
     */
    private List<Fragment> fragments=new ArrayList<Fragment>();
    /**
     * Starting tab, read from the "type" extra. It stays 0 when the screen is opened through
     * start(), which adds no extras.
     */
    int currentTab=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_list);
        // Must follow setContentView so that the bound views exist before initViews uses them.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        String stringExtra = getIntent().getStringExtra("type");
        // A null or empty extra keeps tab 0. Any other non-numeric text makes parseInt throw
        // NumberFormatException.
        if (stringExtra!=null&&!"".equals(stringExtra)) {
            currentTab= Integer.parseInt(stringExtra);
        }
        mBookInterrogation.setTextColor(getResources().getColor(R.color.app_color));
        mFastInterrogation.setTextColor(getResources().getColor(R.color.c_333));

        // Two indicator slots, one per page, both colored with the app color.
        mDetailsScrollview.setTabNum(2);
        mDetailsScrollview.setTabColors(getResources().getColor(R.color.app_color), getResources().getColor(R.color.app_color));

        mTitleName.setText("我的预约挂号");
        mRefreshBtn.setVisibility(View.GONE);
        mLback.setVisibility(View.VISIBLE);
        fragments.add(new BookingReferralFragment());
        fragments.add(new FastReferralFragment());

        ReferralPagerAdapter referralPagerAdapter = new ReferralPagerAdapter(getSupportFragmentManager());
        mDetailsViewpager.setAdapter(referralPagerAdapter);

        // Only a value of exactly 1 enters here. The pager and the indicator are both placed on
        // position 0, and the booking label stays highlighted, which is the same state set above.
        if (currentTab==1) {

            mDetailsViewpager.setCurrentItem(0);
            mDetailsScrollview.setCurrentNum(0);
            referralPagerAdapter.getItem(currentTab);
            mBookInterrogation.setTextColor(getResources().getColor(R.color.app_color));
            mFastInterrogation.setTextColor(getResources().getColor(R.color.c_333));
        }
        mDetailsViewpager.setOnPageChangeListener(new PageChangeListener(MyBookingReferralActivity.this));

    }

    private void initListeners() {
        mLback.setOnClickListener(this);
        mFastInterrogation.setOnClickListener(this);
        mBookInterrogation.setOnClickListener(this);
    }


    /**
     * Tapping a label moves the pager and the indicator to the same index so the two stay aligned:
     * the fast label goes to page 1 and the booking label to page 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Lback:
                finish();
                break;
            case R.id.fast_Interrogation:
                mDetailsViewpager.setCurrentItem(1);
                mDetailsScrollview.setCurrentNum(1);
                break;
            case R.id.book_Interrogation:
                mDetailsViewpager.setCurrentItem(0);
                mDetailsScrollview.setCurrentNum(0);
                break;
        }
    }
    /**
     * Opens the screen with no "type" extra, so it starts on the first tab.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyBookingReferralActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void setStatistical() {

    }

    /**
     * Serves pages straight from the activity's fragments list. getCount is 2 once initViews has
     * added both fragments.
     */
    class ReferralPagerAdapter extends FragmentStatePagerAdapter {

        public ReferralPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
