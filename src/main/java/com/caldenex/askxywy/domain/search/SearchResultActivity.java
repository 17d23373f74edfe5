/*
 * Search results screen that reads the keyword from its launch Intent and shows five tabs, each a
 * SearchResultFragment for one category, in a ViewPager driven by a sliding tab strip. onCreate
 * sets the layout and status bar, then runs initViews before setupTabsAndPages, because the latter
 * uses the tab layout, pager and adapter that initViews creates. The cancel text finishes the
 * screen, and a separate button opens SpecialDocVisitActivity.
 */
package com.caldenex.askxywy.domain.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.widget.tablayout.SlidingTabLayoutV1;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements
        View.OnClickListener{

    private SlidingTabLayoutV1 tabLayout;

    private ViewPager viewPager;

    private ResultPagerAdapter pagerAdapter;

    /**
     * Read once in onCreate and copied into every fragment's arguments; it is null if the Intent
     * had no "keyword" extra.
     */
    private String keyword;

    /**
     * titles and fragments are filled in step, so the same index gives a tab's title and its page.
     */
    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 跳转
     * @param activity
     */
    public static void start(Context activity, String key){
        // Builds an explicit Intent carrying the search text under "keyword", the key onCreate
        // reads back.
        Intent intent = new Intent();
        intent.setClass(activity, SearchResultActivity.class);
        intent.putExtra("keyword", key);
        activity.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_search_result);
        // Runs on API 23 and above: colours the status bar and lets the layout draw behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#00c8aa"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        keyword = getIntent().getStringExtra("keyword");
        initViews();
        setupTabsAndPages();
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is registered with this listener, in initViews.
        switch (v.getId()){
            case R.id.search_cancle:
                this.finish();
                break;
        }
    }
    /**
     * Keeps its own copies of the page and title lists; setData appends to them rather than
     * replacing, so each call adds more pages.
     */
    class ResultPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        private List<String> titles = new ArrayList<>();
        public ResultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(List<Fragment> fragments,List<String> titles){
            this.fragments.addAll(fragments);
            this.titles.addAll(titles);
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position; getCount and getPageTitle index the
            // same two lists.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
    private void initViews() {
        tabLayout = (SlidingTabLayoutV1) findViewById(R.id.tabLayout);

        viewPager = (ViewPager) findViewById(R.id.view_page);

        // This limit is raised to the page count in setupTabsAndPages once the fragments exist.
        viewPager.setOffscreenPageLimit(1);

        pagerAdapter = new ResultPagerAdapter(getSupportFragmentManager());

        tabLayout.setTabSpaceEqual(true);

        tabLayout.setTabPadding(0);

        tabLayout.setIndicatorWidth(20);

        tabLayout.setIndicatorHeight(3);

        tabLayout.setIndicatorColor(Color.parseColor("#00cda9"));

        tabLayout.setTextSelectColor(Color.parseColor("#222222"));

        tabLayout.setTextUnselectColor(Color.parseColor("#666666"));

        tabLayout.setTextsize(16);

        RelativeLayout imgBtn = (RelativeLayout) findView(R.id.im_button);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpecialDocVisitActivity.start(SearchResultActivity.this);
            }
        });

        TextView tvCancel = (TextView) findViewById(R.id.search_cancle);
        tvCancel.setOnClickListener(this);
    }

    /**
     * Creates one SearchResultFragment per category with CATE_TAG and keyword arguments. Each
     * CATE_TAG string must equal a case label in SearchResultFragment.requestData and parseItems,
     * or that tab sets no flags and parses nothing.
     */
    private void setupTabsAndPages(){
        SearchResultFragment fragment1 = new SearchResultFragment();
        Bundle arg = new Bundle();
        arg.putString("CATE_TAG","全部");
        arg.putString("keyword",keyword);
        fragment1.setArguments(arg);

        SearchResultFragment fragment2 = new SearchResultFragment();
        Bundle arg2 = new Bundle();
        arg2.putString("CATE_TAG","医院");
        arg2.putString("keyword",keyword);
        fragment2.setArguments(arg2);

        SearchResultFragment fragment3 = new SearchResultFragment();
        Bundle arg3 = new Bundle();
        arg3.putString("CATE_TAG","医生");
        arg3.putString("keyword",keyword);
        fragment3.setArguments(arg3);

        SearchResultFragment fragment4 = new SearchResultFragment();
        Bundle arg4 = new Bundle();
        arg4.putString("CATE_TAG","疾病");
        arg4.putString("keyword",keyword);
        fragment4.setArguments(arg4);

        SearchResultFragment fragment5 = new SearchResultFragment();
        Bundle arg5 = new Bundle();
        arg5.putString("CATE_TAG","头条");
        arg5.putString("keyword",keyword);
        fragment5.setArguments(arg5);

        // Tab order here fixes the page order: index 0 is "全部" and index 4 is "头条".
        titles.add("全部");
        tabLayout.addTab("全部");
        fragments.add(fragment1);

        titles.add("医院");
        tabLayout.addTab("医院");
        fragments.add(fragment2);

        titles.add("医生");
        tabLayout.addTab("医生");
        fragments.add(fragment3);

        titles.add("疾病");
        tabLayout.addTab("疾病");
        fragments.add(fragment4);

        titles.add("头条");
        tabLayout.addTab("头条");
        fragments.add(fragment5);


        // The adapter is attached while empty, so notifyDataSetChanged after setData is what makes
        // the ViewPager see all five pages; setViewPager runs only after the adapter holds its
        // data.
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setData(fragments,titles);
        // A limit equal to the page count keeps every page within range of the current one, so
        // moving between tabs does not tear down a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setViewPager(viewPager);
    }
}
