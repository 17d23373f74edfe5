/*
 * Shows a three-page swipeable introduction in a ViewPager with a row of indicator dots. An enter
 * image on the first or second page, or the back key, opens HomeTabActivity. The page views are
 * inflated once in onCreate and kept in pageViews. The current page's dot is marked by being
 * disabled, and currentIndex tracks which dot that is; page changes reported by the pager move the
 * mark, and onStop recycles any page bitmaps that are set.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;

import java.util.ArrayList;

public class GuidanceActivity extends Activity implements OnPageChangeListener,
		android.view.View.OnClickListener {
	private ImageView enterButtonFirst;
	private ImageView enterButtonSecond;
	ViewPager viewPager;
	private GuidePagerAdapter pagerAdapter;

	ArrayList pageViews;

	private View page1;
	private View page2;
	private View page3;
	
	RelativeLayout page1Root;
	RelativeLayout page2Root;
	RelativeLayout page3Root;

	/**
	 * Indicator images taken from the dots layout by child index; a disabled dot marks the current
	 * page.
	 */
	private ImageView[] dots;
	private int currentIndex;
	Bitmap pageBitmap1;
	Bitmap pageBitmap2;
	Bitmap pageBitmap3;

	int pendingPage = 0;

	/**
	 * The dots layout must hold at least one ImageView child per page, in page order. This method
	 * must run after the pages are added, because pageViews.size() sizes the array. Each dot's tag
	 * holds its index for DotClickListener.
	 */
	private void initDots() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.dots);
		dots = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			dots[i] = (ImageView) linearLayout.getChildAt(i);
			dots[i].setEnabled(true);
			// 给每个小圆点添加点击事件
			dots[i].setOnClickListener(new DotClickListener(this));
			dots[i].setTag(i);
		}

		currentIndex = 0;
		dots[currentIndex].setEnabled(false);
	}

	/**
	 * Ignores positions outside the page list and the page already marked. Example: with
	 * currentIndex 0, position 2 disables dot 2, re-enables dot 0 and sets currentIndex to 2.
	 */
	final void setCurrentDot(int position) {
		if (position < 0 || position > pageViews.size() - 1
				|| currentIndex == position) {
			return;
		}
		dots[position].setEnabled(false);
		dots[currentIndex].setEnabled(true);

		currentIndex = position;
	}

	static void showPage(GuidanceActivity activity, int position) {
		// Out-of-range positions are ignored rather than passed to the pager.
		if (position >= 0 && position < activity.pageViews.size()) {
			activity.viewPager.setCurrentItem(position);
		}
	}

	@Override
	public void onClick(View v) {
		 if (v == this.enterButtonFirst || v == enterButtonSecond) {
			Intent intent;
			intent = new Intent(this, HomeTabActivity.class);
			startActivity(intent);
			finish();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guidance_activity_main);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater
				.from(getApplicationContext());
		// 第一屏
		page1 = inflater.inflate(R.layout.page1, null);
		page2 = inflater.inflate(R.layout.page2, null);
		page3 = inflater.inflate(R.layout.page3, null);
        page1Root = (RelativeLayout)page1.findViewById(R.id.guide_first_container);
        page2Root = (RelativeLayout)page2.findViewById(R.id.guide_second_container);
        page3Root = (RelativeLayout)page3.findViewById(R.id.guide_three_container);
		System.gc();
         enterButtonFirst = (ImageView)page1.findViewById(R.id.enter_first_image);
         enterButtonSecond = (ImageView)page2.findViewById(R.id.enter_second_image);
         enterButtonFirst.setOnClickListener(this);
         enterButtonSecond.setOnClickListener(this);
		viewPager.setOnTouchListener(new PagerTouchListener(this));

		pagerAdapter = new GuidePagerAdapter(this);
		// The three pages are added before the adapter is attached to the pager and before
		// initDots reads the page count.
		pageViews.add(page1);
		pageViews.add(page2);
		pageViews.add(page3);
		// 绑定数据给ViewPager
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// 加入底部的小圆点
		initDots();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back skips the rest of the introduction, goes straight to the home screen and
			// consumes the key.
			startActivity(new Intent(this, HomeTabActivity.class));
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// 改变小圆点的状态
		setCurrentDot(position);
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
	}

	@Override
	protected void onStop() {

		// Each bitmap is recycled only if it is set and not already recycled, so repeated stops do
		// nothing further.
		if (pageBitmap1 != null && !pageBitmap1.isRecycled()) {
			pageBitmap1.recycle();
		}

		if (pageBitmap2 != null && !pageBitmap2.isRecycled()) {
			pageBitmap2.recycle();
		}

		if (pageBitmap3 != null && !pageBitmap3.isRecycled()) {
			pageBitmap3.recycle();
		}

		 super.onStop();
	}
}
