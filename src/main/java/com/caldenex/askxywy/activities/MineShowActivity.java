/*
 * Hosts two tab pages, the live replay list and the followed streamers list, in a ViewPager linked
 * to a TabLayout, with a back button that finishes the activity. onCreate first creates both
 * fragments, then finds the views, sets the click listener and calls setupTabs, which relies on
 * the fragments and views already existing. Tab order follows the order of addFragment calls.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.MyLiveShowTabAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.fragments.LiveShowRecordListFragment;
import com.caldenex.askxywy.fragments.MyFansListFragment;

/**
 * 我的直播页面：直播回放列表，关注列表
 */
public class MineShowActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private TabLayout tabLayout;
	private MyLiveShowTabAdapter tabAdapter;
    private LiveShowRecordListFragment liveShowFragment;//直播回放列表
    private MyFansListFragment fansFragment;//关注的主播

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_live_show);
        // Both fragments must exist before setupTabs hands them to the adapter.
        liveShowFragment = new LiveShowRecordListFragment();
        fansFragment = new MyFansListFragment();
		initViews();
		initListeners();
		setupTabs();
	}

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
	}
	
	private void initListeners() {
        // Only the back button is wired; onClick finishes the activity for it.
        findViewById(R.id.mine_live_show_title_back).setOnClickListener(this);
	}

	/**
	 * Left empty, so the statistical field keeps whatever BaseActivity sets.
	 */
	@Override
	public void setStatistical() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.mine_live_show_title_back:
                finish();
                break;
			default:
				break;
		}
	}

	/**
	 * Opens this screen with an explicit intent carrying no extras.
	 */
	public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MineShowActivity.class);
        context.startActivity(intent);
	}

    private void setupTabs() {

        tabAdapter = new MyLiveShowTabAdapter(getSupportFragmentManager());
        tabAdapter.addFragment(liveShowFragment);
        // The replay list becomes the first tab and the followed list the second.
        tabAdapter.addFragment(fansFragment);

        viewPager.setAdapter(tabAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages and titles, so it runs after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
