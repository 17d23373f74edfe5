/*
 * Hosts two web-based pages, a shopping cart and an order list, in a swipeable pager under a
 * two-tab indicator. initViews builds both fragments and puts them in the list that the pager
 * adapter serves. It keeps the indicator, the two tab labels and the page in step on both swipes
 * and taps. The indicator's current number is the shared state: currentFragment reads it, so the
 * refresh button, the title-bar back button and the hardware back key all act on the visible page.
 */
package com.caldenex.askxywy.domain.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.view.ScrollerTabView;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.base.BaseWebFragment;
import com.caldenex.askxywy.domain.mine.fragment.MineMedicineOrderListFragment;
import com.caldenex.askxywy.domain.mine.fragment.MineMedicineShoppingCarFragment;
import com.caldenex.askxywy.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class MineMedicineActivity extends BaseActivity implements View.OnClickListener{

	
	private ScrollerTabView tabView;
	private ViewPager viewPager;
	private TextView shoppingText;
	private TextView orderText;
	
	private MineMedicineShoppingCarFragment shoppingFragment;
	private MineMedicineOrderListFragment orderFragment;
	/**
	 * Pages by position: index 0 is the cart fragment and index 1 is the order fragment; getItem
	 * and getCount read this list directly.
	 */
	private List<Fragment> fragments = new ArrayList<>();
	
	@Override
	public void setStatistical() {
		statistical = "p_my_mydrug";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_medicine);
		
		initViews();
		initListeners();
	}
	
	/**
	 * Launches this screen with an explicit intent and passes no extras.
	 */
	public static void start(Activity context) {
		Intent intent = new Intent();
		intent.setClass(context, MineMedicineActivity.class);
		context.startActivity(intent);
	}
	
	private void initViews() {
		shoppingText = (TextView) findViewById(R.id.mine_medicine_shopping_text);
		orderText = (TextView) findViewById(R.id.mine_medicine_order_text);
		
		viewPager = (ViewPager) findViewById(R.id.mine_medicine_details_viewpager);
		tabView = (ScrollerTabView) findViewById(R.id.mine_medicine_details_scrollview);
		tabView.setTabNum(2);
		tabView.setColors(Color.parseColor("#2ebef3"), Color.parseColor("#2ebef3"));

		// Both fields are still null when onCreate runs initViews, so each new activity instance
		// makes two fresh fragments here.
		if (shoppingFragment == null) 
			shoppingFragment = new MineMedicineShoppingCarFragment();
		
		if (orderFragment == null) 
			orderFragment = new MineMedicineOrderListFragment();
		
		fragments.add(shoppingFragment);
		fragments.add(orderFragment);
		
		MineMedicinePagerAdapter adapter = new MineMedicinePagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		//默认选中第一个
		viewPager.setCurrentItem(0);
		// The page listener is attached only below, so the indicator and label colors for page 0
		// are set by hand here, matching the position 0 branch of onPageSelected.
		tabView.setCurrentNum(0);
		shoppingText.setTextColor(Color.parseColor("#2ebef3"));
		orderText.setTextColor(Color.parseColor("#666666"));
		
		// Selecting a page recolors both labels and moves the indicator; positions other than 0
		// and 1 change nothing.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if (position == 0){
					shoppingText.setTextColor(Color.parseColor("#2ebef3"));
					orderText.setTextColor(Color.parseColor("#666666"));
					tabView.setCurrentNum(0);
				} else if (position == 1) {
					shoppingText.setTextColor(Color.parseColor("#666666"));
					orderText.setTextColor(Color.parseColor("#2ebef3"));
					tabView.setCurrentNum(1);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Feeds the drag fraction to the indicator; for example, position 0 with offset
				// 0.5 places it halfway from the cart tab to the order tab.
				tabView.setScrollProgress(position, positionOffset);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
	}

	private void initListeners() {
		findViewById(R.id.mine_medicine_Lback).setOnClickListener(this);
		shoppingText.setOnClickListener(this);
		orderText.setOnClickListener(this);
		findViewById(R.id.mine_medicine_refresh).setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// Tab taps record an analytics event key, then set the pager and the indicator together,
		// so currentFragment sees the tapped tab.
		switch (v.getId()) {
			case R.id.mine_medicine_Lback:
				handleBack();
				break;
			case R.id.mine_medicine_shopping_text:
				//统计
				AnalyticsTracker.trackEvent(MineMedicineActivity.this, "b_my_mydrug_drugcar");
				
				viewPager.setCurrentItem(0);
				tabView.setCurrentNum(0);
				break;
	
			case R.id.mine_medicine_order_text:
				//统计
				AnalyticsTracker.trackEvent(MineMedicineActivity.this, "b_my_mydrug_myorder");
				
				viewPager.setCurrentItem(1);
				tabView.setCurrentNum(1);
				break;
				
			// Refresh reloads whichever page the indicator marks as current.
			case R.id.mine_medicine_refresh:
				//刷新当前页面
				currentFragment().reload();
				break;
			default:
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the current page's own history and closes the screen only when that
		// page cannot go back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentFragment().canGoBack())
				currentFragment().goBack();
			else
				finish();
			// Returning true consumes the back key, so the superclass never handles it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The same back logic as the hardware key, used by the title-bar back button.
	 */
	private void handleBack() {
		if (currentFragment().canGoBack())
			currentFragment().goBack();
		else
			finish();
	}
	
	/**
	 * Maps the indicator number to a fragment; any number other than 0 or 1 falls back to the cart
	 * page.
	 */
	private BaseWebFragment currentFragment() {
        int num = tabView.getCurrentNum();
        if (num == 0) 
        	return shoppingFragment;
        else if (num == 1)
        	return orderFragment;
        else
        	return shoppingFragment;
    }
	
	/**
	 * Serves the two pages from the shared fragments list.
	 */
	class MineMedicinePagerAdapter extends FragmentStatePagerAdapter {
		
		public MineMedicinePagerAdapter(FragmentManager fm) {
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

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation the pager restores its own fragments, so keep the fields on those.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writing the instance back keeps getItem returning the fragment the pager actually
            // shows.
            fragments.set(position, fragment);
            if (position == 0)
                shoppingFragment = (MineMedicineShoppingCarFragment) fragment;
            else if (position == 1)
                orderFragment = (MineMedicineOrderListFragment) fragment;
            return fragment;
        }
	}
}
