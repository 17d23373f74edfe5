/*
 * Shows the user's booked registrations and fast consultations as two swipeable pages under a
 * two-tab indicator with a fixed title. onCreate inflates the layout and lets ButterKnife fill the
 * annotated fields. initViews then reads the optional "type" extra, builds both fragments into the
 * list the pager adapter serves, and wires page changes to the label colors. Tapping a label moves
 * the pager and the indicator, and the back button closes the screen.
 */
package com.caldenex.askxywy.domain.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
    /**
     * Fields are package-visible because the ViewBinder assigns them directly; every ID must exist
     * in activity_orders_list or binding fails.
     */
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

    /**
     * Starting tab taken from the "type" extra; it stays 0 when the extra is absent or empty.
     */
    int initialTab = 0;

    /**
     * Left empty, so this screen assigns no statistics key.
     */
    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_list);
        // Must follow setContentView, because the binder looks views up in the content already
        // set, and initViews needs the bound fields.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    /**
     * Position 0 holds the booking fragment and position 1 holds the fast consultation fragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private void initViews() {
        // A non-numeric extra such as "abc" makes parseInt throw NumberFormatException during
        // onCreate.
        String tag = getIntent().getStringExtra("type");
        if (tag != null && !"".equals(tag))
            initialTab = Integer.parseInt(tag);

        // Label colors start with the booking tab highlighted, matching page 0.
        mBookInterrogation.setTextColor(getResources().getColor(R.color.app_color));
        mFastInterrogation.setTextColor(getResources().getColor(R.color.c_333));

        mDetailsScrollview.setTabNum(2);
        mDetailsScrollview.setColors(getResources().getColor(R.color.app_color), getResources().getColor(R.color.app_color));

        mTitleName.setText("我的预约挂号");
        // The title bar's refresh button is hidden; only the back button is shown.
        mRefreshBtn.setVisibility(View.GONE);
        mLback.setVisibility(View.VISIBLE);

        fragments.add(new BookingReferralFragment());
        fragments.add(new FastReferralFragment());

        ReferralPagerAdapter adapter = new ReferralPagerAdapter(getSupportFragmentManager());
        mDetailsViewpager.setAdapter(adapter);

        if (initialTab == 1) {
            mDetailsViewpager.setCurrentItem(0);
            mDetailsScrollview.setCurrentNum(0);
            adapter.getItem(initialTab);
            mBookInterrogation.setTextColor(getResources().getColor(R.color.app_color));
            mFastInterrogation.setTextColor(getResources().getColor(R.color.c_333));
        }

        mDetailsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll progress moves the indicator smoothly; for example, position 1 with
                // offset 0 leaves it fully on the second tab.
                mDetailsScrollview.setScrollProgress(position, positionOffset);
            }

            // Selection only recolors the labels; the indicator follows through onPageScrolled and
            // the tap handlers.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mFastInterrogation.setTextColor(getResources().getColor(R.color.c_333));
                    mBookInterrogation.setTextColor(getResources().getColor(R.color.app_color));
                } else if (position == 1) {
                    mBookInterrogation.setTextColor(getResources().getColor(R.color.c_333));
                    mFastInterrogation.setTextColor(getResources().getColor(R.color.app_color));
                }
            }
        });
    }

    private void initListeners() {
        mLback.setOnClickListener(this);
        mFastInterrogation.setOnClickListener(this);
        mBookInterrogation.setOnClickListener(this);
    }

    /**
     * Each label maps to a page, booking to 0 and fast to 1; other IDs fall through with no
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Lback:
                finish();
                break;
            case R.id.book_Interrogation://预约问诊
                mDetailsViewpager.setCurrentItem(0);
                mDetailsScrollview.setCurrentNum(0);
                break;
            case R.id.fast_Interrogation:
                mDetailsViewpager.setCurrentItem(1);
                mDetailsScrollview.setCurrentNum(1);
                break;
        }
    }


    /**
     * Pages come straight from the fragments list, so getCount is 2 once initViews has run.
     */
    class ReferralPagerAdapter extends FragmentStatePagerAdapter {
        public ReferralPagerAdapter(FragmentManager fm) {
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

    /**
     * Opens the screen with no "type" extra, so initialTab stays 0.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, MyBookingReferralActivity.class);
        context.startActivity(i);
    }
}
