/*
 * Fragment that shows a banner ViewPager with a row of indicator dots and advances the pages on a
 * timer. autoScrollTask sends a scroll or a wait message to bannerHandler. The handler moves the
 * pager and posts the task again after interval milliseconds. Page callbacks track dragging,
 * record the scroll time and update currentIndex and the highlighted dot. onCreateView must run
 * first, because it creates the pager and the handler.
 */
package com.caldenex.askxywy.views.banner;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caldenex.askxywy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播控件，支持定时循环滚动
 */
@SuppressLint("NewApi")
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {
	/** 轮播的图片 */
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	/** 轮播viewpager */
	private BaseViewPager viewPager;
	/** 轮播ViewPager指示器 */
	private LinearLayout indicatorLayout;
	/** 轮播ViewPager指示器点 */
	private ImageView[] indicators;

	private int interval = 5000;

	private int currentIndex = 0;

	private boolean scrolling = false;
	private boolean loop = false;
	// 是否开启自动轮播
	private boolean running = false;
	
	/**
	 * Set by the handler and again when the pager goes idle, so a manual swipe pushes back the
	 * next automatic advance.
	 */
	private long lastScrollTime = 0;


	/** 轮播内容布局 */
	private FrameLayout contentLayout;

	private BannerHandler bannerHandler;

	private BaseViewPager nestedPager;
	/**
	 * 自动滚动任务
	 * */
	final Runnable autoScrollTask = new Runnable(){
		
		public void run() {
			// 非法判断
			if (getActivity() == null || getActivity().isFinishing())
				return;

			// 已经暂停播放
			if (!running)
				return;
			// Scrolls only once more than interval minus 500 ms has passed, for example 4501 ms
			// with the default 5000; otherwise it waits one more interval.
			if(System.currentTimeMillis() - lastScrollTime > interval-500){
				bannerHandler.sendEmptyMessage(msgScroll);
			}else{
				bannerHandler.sendEmptyMessage(msgWait);
			}
		}
	};
	private int msgScroll = 100;
	private int msgWait = 101;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_cycle_viewpager_contet, null);
		viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		contentLayout = (FrameLayout) view.findViewById(R.id.layout_viewager_content);
        
		bannerHandler = new BannerHandler(getActivity()){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what == msgScroll && !imageViews.isEmpty()){
					if (!scrolling) {
						int max = imageViews.size() + 1;
						// The next page wraps by the image count: with 4 images, index 3 goes to
						// 0.
						int position = (currentIndex + 1) % (imageViews.size());
						viewPager.setCurrentItem(position, true);
						if(position == max){
							viewPager.setCurrentItem(1, false);
						}
					}
					lastScrollTime = System.currentTimeMillis();
					// Removing the pending task before posting keeps a single timer chain instead
					// of stacking them.
					bannerHandler.removeCallbacks(autoScrollTask);
					bannerHandler.postDelayed(autoScrollTask, interval);
				}else if(msg.what == msgWait && !imageViews.isEmpty()){
					bannerHandler.removeCallbacks(autoScrollTask);
					bannerHandler.postDelayed(autoScrollTask, interval);
				}
			}
		};
		return view;
	}

	/**
	 * Viewpager页面滚动状态监听
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
		if (position == ViewPager.SCROLL_STATE_DRAGGING) {
			// While the user drags, a scroll message skips the page change but still resets the
			// timer.
			scrolling = true;
		} else {
			if (position == ViewPager.SCROLL_STATE_IDLE) {
				if(nestedPager != null){
					nestedPager.setScrollable(true);
				}
				lastScrollTime = System.currentTimeMillis();
				viewPager.setCurrentItem(currentIndex, false);
			}
			scrolling = false;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int count = imageViews.size() -1;
		currentIndex = position;
		// In loop mode the edge pages are remapped: with 6 views, position 0 becomes index 4 and
		// position 5 becomes 1, and the dot shown is currentIndex minus one.
		if(loop){
			if(position== 0){
				currentIndex = count-1;
			}else if(position== count){
				currentIndex = 1;
			}
			position = currentIndex-1;
		}
		updateIndicators(position);
	}
	
	/**
	 * 更新指示器
	 */
	private void updateIndicators(int currentIndex) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i].setBackgroundResource(R.drawable.icon_point);
		}
		if(indicators.length > currentIndex){
			indicators[currentIndex].setBackgroundResource(R.drawable.icon_point_pre);
		}
	}

}
