/*
 * Shows the community home screen as two swipeable pages, the circle fragment and the square
 * fragment, under a centred tab strip. onCreate builds the layout and gives the pager an adapter
 * whose titles array sets both the tab labels and the page count. It then attaches the strip to
 * the pager and picks the opening page from the intent's "type" extra and the login state held by
 * UserManager. The adapter reuses fragments cached in the activity's fields, so each page's
 * fragment is created at most once per activity instance.
 */
package com.caldenex.askxywy.community.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.fragment.BaseFragment;
import com.caldenex.askxywy.community.fragment.CircleFragment;
import com.caldenex.askxywy.community.fragment.SquareFragment;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.views.PagerSlidingTabStrip;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;

/**
 * 社区首页入口
 */
public class CommunityActivity extends BaseActivity implements View.OnClickListener, PagerSlidingTabStrip.OnClickCallBackListener {
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    /**
     * Array order defines page order: index 0 is the circle page and index 1 the square page,
     * matching the switch in MyAdapter.getItem and the setCurrentItem(1) calls below.
     */
    String[] titles = new String[]{" 圈 ", "广场"};
    DisplayMetrics displayMetrics;
    private ImageButton backButton;

    /**
     * Filled lazily by MyAdapter.getItem; each stays null until the pager first asks for its page.
     */
    SquareFragment squareFragment;
    CircleFragment circleFragment;
    /**
     * Raw value of the "type" intent extra; only whether it is empty is used.
     */
    String sourceType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.activity_community);

        displayMetrics = getResources().getDisplayMetrics();

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        backButton = (ImageButton) findViewById(R.id.title_bar_back_button);
        backButton.setOnClickListener(this);
        // The titles array passed here supplies both the tab labels through getPageTitle and the
        // page count through getCount.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), titles));
        // The strip wraps its content width, fills the parent's height and is centred horizontally
        // in its RelativeLayout parent. The 10 top and bottom margins are raw pixels, because
        // setMargins takes pixel values.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.setMargins(0, 10, 0, 10);
        tabStrip.setLayoutParams(params);
        tabStrip.setOnClickCallBackListener(this);
        tabStrip.setUnderlineColorResource(R.color.transparent);
        tabStrip.setViewPager(viewPager);
        // Read before the tab choice below; a null model counts as not logged in.
        LoginModel loginModel = UserManager.getInstance().getLoginModel();


        // 传入 type 或未登录时显示广场
        sourceType = getIntent().getStringExtra("type");
        // There are three cases. A non-empty type opens the square page (index 1). An empty or
        // missing type with no login model also opens the square. An empty type while logged in
        // leaves the pager on its default first page, the circle. For example, type "x" with a
        // login gives square, and type null with a login gives circle.
        if (TextUtils.isEmpty(sourceType)) {
            if (loginModel==null) {
                tabStrip.setCurrentItem(1);
            }
        }else {
            tabStrip.setCurrentItem(1);
        }

    }

    @Override
    public void setStatistical() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_button:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    public void onClickCallBack(int position) {
        switch (position) {
        }
    }

    /**
     * Inner, non-static adapter, so getItem can store the fragments it creates in the activity's
     * fields.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        String[] titles;

        public MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null only for positions other than 0 and 1; getCount returns titles.length,
            // which is 2, so the pager asks only for those two.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    // Reusing the cached instance means a repeated request for the same position
                    // returns the same fragment instead of building a second one.
                    if (circleFragment == null) {
                        circleFragment = new CircleFragment();
                    }
                    fragment = circleFragment;
                    break;
                case 1:
                    if (squareFragment == null) {
                        squareFragment = new SquareFragment();
                    }
                    fragment = squareFragment;

                    break;
            }
            return fragment;
        }
    }


}
