/*
 * Shows the user's saved items as three swipeable pages under a tab strip: two CollectQusNewsView
 * pages built with arguments 0 and 1, then a CollectHospital page. onCreate builds the pages, the
 * pager adapter and the tab adapter once, and wires the title bar, the back button and page-change
 * handling. onResume reloads the data of every page each time the screen comes to the front. Pause
 * and resume are reported to StatService.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CollectHospital;
import com.caldenex.ask.view.CollectQusNewsView;
import com.caldenex.ask.viewpager.CommonViewPagerTab;
import com.caldenex.ask.viewpager.PagerTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏界面
 */
public class MyCollectActivity extends BaseActivity {
    private ViewPager viewPager;
    private PagerTabAdapter pagerTabAdapter;
    private List titleList = new ArrayList();
    CommonViewPagerTab tabStrip;
    private String[] titles;
    private CollectHospital hospitalView;
    private CollectQusNewsView[] qusNewsViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycollect_activity);
        viewPager = (ViewPager) findViewById(R.id.my_collect_content);
        tabStrip = (CommonViewPagerTab) findViewById(R.id.tab_strip);
        titleList.add("问题");
        titleList.add("资讯");
        titleList.add("医院");
        // Tab labels; their order must match the order in which pages are added to viewLists
        // below, because tab i names page i.
        titles = new String[]{"问题", "资讯", "医院"};
        hospitalView = new CollectHospital(this);

        qusNewsViews = new CollectQusNewsView[2];
        List<View> viewLists = new ArrayList<View>();
        // Builds the two list pages, index 0 first, so their content views enter viewLists at
        // positions 0 and 1; the array keeps them for refreshing in onResume.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                qusNewsViews[0] = new CollectQusNewsView(this, 0);
            }else{
                qusNewsViews[1] = new CollectQusNewsView(this, 1);
            }
            viewLists.add(qusNewsViews[i].getContentView());
        }
        // Added last, so the hospital page sits at position 2, under the third title.
        viewLists.add(hospitalView.getContentView());
        CollectPagerAdapter pagerAdapter = new CollectPagerAdapter(this,
                viewLists);
        viewPager.setAdapter(pagerAdapter);

        pagerTabAdapter = new PagerTabAdapter(this);
        pagerTabAdapter.setTitles(titles);
        tabStrip.setTabAdapter(pagerTabAdapter);
        tabStrip.setViewPager(viewPager);
        new TitleBar(this, R.id.title_bar, "我的收藏");
        new BackButtonBinder(this, R.id.title_bar_left_button);
        new ImageLoader(this, R.id.mycollect_right_icon);

        viewPager.setOnPageChangeListener(new CollectPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Runs on every resume, including the first one after onCreate, so each page reloads its
        // data whenever the screen returns to the front.
        hospitalView.refreshData();
        qusNewsViews[0].refreshData();
        qusNewsViews[1].refreshData();
    }
}
