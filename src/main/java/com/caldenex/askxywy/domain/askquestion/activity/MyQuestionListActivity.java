/*
 * Shows the user's own questions in a ViewPager backed by a list of fragments, with two title
 * texts and a ScrollerTabView indicator that track the current page. initViews must run before
 * initListeners, because the listeners are attached to views that initViews looks up. Swipes move
 * the indicator through onPageScrolled and update title colours and analytics through
 * onPageSelected, while title clicks move the pager and the indicator together. Because the "wys"
 * comparison is constant, only the quick-inquiry fragment is added and the tab header views are
 * hidden, so the pager holds a single page.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.view.ScrollerTabView;
import com.caldenex.askxywy.domain.askquestion.fragment.PayAskFragmentV1;
import com.caldenex.askxywy.domain.askquestion.fragment.RewardAskFragment;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.redpoint.RedPointManager;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionListActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void setStatistical() {
        // Page key stored in the statistical field inherited from BaseActivity.
        statistical = "p_myquestion";
    }

    /**
     * 快速问诊标题
     */
    private TextView quickText;
    /**
     * 普通问诊标题
     */
    private TextView normalText;
    /**
     * ViewPager
     */
    private ViewPager viewPager;
    /**
     * 滚动标题
     */
    private ScrollerTabView tabView;
    /**
     * 快速问诊
     */
    private PayAskFragmentV1 payFragment;
    /**
     * 普通问诊
     */
    private RewardAskFragment rewardFragment;

    /**
     * Pages read by QuestionPagerAdapter, in tab order: index 0 is the quick inquiry, and index 1,
     * when added, is the normal inquiry.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_question_list_activity);
        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the red-point badge is cleared each
        // time the screen returns to the foreground.
        RedPointManager.getInstance().clearRedPoint();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mine_question_Lback:
                finish();
                break;
            case R.id.mine_question_quick_text:
                // The index matches the order of the fragments list; the pager and the indicator
                // are set separately, so both calls are needed to keep them in step.
                viewPager.setCurrentItem(0);
                tabView.setCurrentNum(0);
                break;
            case R.id.mine_question_normal_text:
                viewPager.setCurrentItem(1);
                tabView.setCurrentNum(1);
                break;
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        quickText = (TextView) findViewById(R.id.mine_question_quick_text);
        normalText = (TextView) findViewById(R.id.mine_question_normal_text);
        viewPager = (ViewPager) findViewById(R.id.mine_question_details_viewpager);
        tabView = (ScrollerTabView) findViewById(R.id.mine_question_details_scrollview);
        tabView.setTabNum(2);
        tabView.setColors(Color.parseColor("#00c8ab"), Color.parseColor("#00c8ab"));
        // A 24dp indicator width converted to pixels for the current screen density.
        float left = DensityUtil.dp2px(24);
        tabView.setTabWidth(left);
        // On a fresh activity both fields are null, so new fragments are created here.
        if (payFragment == null) {
            payFragment = new PayAskFragmentV1();
        }
        if (rewardFragment == null) {
            rewardFragment = new RewardAskFragment();
        }
        fragments.add(payFragment);
        // with the "wys" setting only the first tab is used
        if (!"wys".equals("wys"))
            fragments.add(rewardFragment);
        // The adapter reads the activity's fragments list directly, so the list must be filled
        // before setAdapter.
        QuestionPagerAdapter questionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(questionPagerAdapter);
        viewPager.setCurrentItem(0);
        tabView.setCurrentNum(0);
        quickText.setTextColor(Color.parseColor("#00c8ab"));
        normalText.setTextColor(Color.parseColor("#666666"));

        // The condition is constant, so the title row, indicator and divider are always hidden,
        // which matches the single page added above.
        if ("wys".equals("wys")) {
            findViewById(R.id.mine_question_ll_item_container).setVisibility(View.GONE);
            findViewById(R.id.mine_question_details_scrollview).setVisibility(View.GONE);
            findViewById(R.id.line_1).setVisibility(View.GONE);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Passes the fractional swipe position to the indicator; for example, position 0
                // with offset 0.5 means halfway between the first and second tab.
                tabView.setScrollProgress(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected title gets #00c8ab and the other gets #666666; any position other
                // than 0 or 1 changes nothing.
                if (position == 0) {
                    AnalyticsTracker.trackEvent(MyQuestionListActivity.this, "b_myquesiton_fastask");
                    quickText.setTextColor(Color.parseColor("#00c8ab"));
                    normalText.setTextColor(Color.parseColor("#666666"));
                    tabView.setCurrentNum(0);
                } else if (position == 1) {
                    AnalyticsTracker.trackEvent(MyQuestionListActivity.this, "b_myquesiton_normalask");
                    quickText.setTextColor(Color.parseColor("#666666"));
                    normalText.setTextColor(Color.parseColor("#00c8ab"));
                    tabView.setCurrentNum(1);
                }
            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        findViewById(R.id.mine_question_Lback).setOnClickListener(this);
        quickText.setOnClickListener(this);
        normalText.setOnClickListener(this);
    }


    class QuestionPagerAdapter extends FragmentStatePagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position maps straight into fragments; the pager only requests positions below
            // getCount, so with one fragment only position 0 is asked for.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Launches this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyQuestionListActivity.class);
        context.startActivity(intent);
    }
}
