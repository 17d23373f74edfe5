/*
 * Shows the user's orders on four swipeable pages, each backed by its own order view, with a tab
 * bar kept in step with the ViewPager. onCreate builds the views and adapters, and the page-change
 * listener loads the selected page and extends statPath. onResume uses a refresh flag from shared
 * preferences to reset the views' loading state, and the static AppState.showCommentTab flag to
 * jump to the fourth tab. onPause reports statPath with the location parameters, and onResume
 * clears it, so each visible stretch is reported on its own.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.AppState;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.MyAllOrderView;
import com.caldenex.ask.view.MyCommentOrderView;
import com.caldenex.ask.view.MyNoPayOrderView;
import com.caldenex.ask.view.MyPayOrderView;
import com.caldenex.ask.viewpager.CommonViewPagerTab;
import com.caldenex.ask.viewpager.PagerTabAdapter;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;

public class MyOrderActivity extends Activity implements OnClickListener {
	
	MyAllOrderView allOrderView;
	MyNoPayOrderView noPayOrderView;
	MyPayOrderView payOrderView;
	MyCommentOrderView commentOrderView;
	ImageView tabArrowFirst;
	private ImageView tabArrowSecond;
	private ImageView tabArrowThird;
	private ImageView tabArrowFourth;
	private TextView actionText;
	private Button editButton;
	private Button cancelButton;
	private ViewPager viewPager;
	CommonViewPagerTab tabBar;
	private PagerTabAdapter tabBinder;
	/**
	 * The order must match the pages added in onCreate and the positions handled by the
	 * page-change listener.
	 */
	private String[] tabTitles = {"全部", "待付款", "已付款", "待评价"};
	/**
	 * Cleared the first time onResume finds the refresh flag set, so the reset of the views runs
	 * at most once per activity instance.
	 */
	public boolean firstResume = true;
	/**
	 * Gathers one suffix per tab selection; onPause sends it and onResume clears it.
	 */
	String statPath = "";
	/**
	 * The page asked for by the starting intent's "index" extra; -1 means none was given.
	 */
	int startIndex = -1;
	
	/**
	 * Toggles edit mode by swapping the edit button with the cancel button and the action text;
	 * clicks on the four arrows also arrive here and fall to the default case.
	 */
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.edit_btn:
			actionText.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			break;
		case R.id.cancel_btn:
			actionText.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		
		
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_activity);
		Intent startIntent = getIntent();
		if (startIntent != null) {
			startIndex = startIntent.getIntExtra("index", -1);
		}
		new TitleBar(this, R.id.TitleBar, "我的订单");
		editButton = (Button) findViewById(R.id.edit_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		
		editButton.setText("编辑");
		cancelButton.setText("取消");
		editButton.setVisibility(View.GONE);
		editButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		new BackButtonBinder(this, R.id.BackButton);
		
		tabArrowFirst = (ImageView) findViewById(R.id.left_arrow_1);
		tabArrowSecond = (ImageView) findViewById(R.id.left_arrow_2);
		tabArrowThird = (ImageView) findViewById(R.id.left_arrow_3);
		tabArrowFourth = (ImageView) findViewById(R.id.left_arrow_4);
		actionText = (TextView) findViewById(R.id.action_text);
		viewPager = (ViewPager) findViewById(R.id.my_order_viewpager);
		tabBar = (CommonViewPagerTab) findViewById(R.id.tab_bar);
		
		View sliderSecond = findViewById(R.id.slider_2);
		View sliderThird = findViewById(R.id.slider_3);
		View sliderFourth = findViewById(R.id.slider_4);
		
		
		tabArrowFirst.setOnClickListener(this);
		tabArrowSecond.setOnClickListener(this);
		tabArrowThird.setOnClickListener(this);
		tabArrowFourth.setOnClickListener(this);
		
		viewPager.setOnPageChangeListener(new MyOrderActivity$MyOnPageChangeListener(this));
		
		ArrayList<View> pageList = new ArrayList<View>();
		
		allOrderView = new MyAllOrderView(this);
		noPayOrderView = new MyNoPayOrderView(this);
		payOrderView = new MyPayOrderView(this);
		commentOrderView = new MyCommentOrderView(this);
		
		pageList.add(allOrderView.getContentView());
		pageList.add(noPayOrderView.getRootView());
		pageList.add(payOrderView.getRootView());
		pageList.add(commentOrderView.getContentView());
		
		// The layout listener receives the second, third and fourth slider views and runs on
		// global layouts of the first arrow's view tree.
		tabArrowFirst.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeLayoutListener(this, sliderSecond, sliderThird, sliderFourth));
		
		OrderPagerAdapter orderPagerAdapter = new OrderPagerAdapter(this, pageList);
		viewPager.setAdapter(orderPagerAdapter);
		
		tabBinder = new PagerTabAdapter(this);
		tabBinder.setTitles(this.tabTitles);
		tabBar.setTabAdapter(tabBinder);
		tabBar.setViewPager(viewPager);
		
		// Only -1 loads the first page here; index 1 switches the pager, which calls the
		// page-change listener to load that page, and any other index leaves page 0 unloaded.
		if (startIndex == -1)
		{
			allOrderView.reload();
		}
		else if (startIndex == 1)
		{
			viewPager.setCurrentItem(1);
		}
		
	}
	
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MyApplication.updateLocationParams();
		// The reported path is the location parameters followed by every tab suffix gathered since
		// the last onResume.
		StatHelper.onPageEnd(MyApplication.getLocationParams() + statPath);
	}
	
	protected void onResume() {

		// The same string serves as both the preferences file name and the key; a missing key
		// counts as false.
		boolean refresh = getSharedPreferences("com.caldenex.order.Refresh", Context.MODE_PRIVATE)
				.getBoolean("com.caldenex.order.Refresh", false);
		// All four views are reset in one pass; the flag in preferences is not cleared here, so
		// only firstResume stops a repeat.
		if (firstResume && refresh) {
			firstResume = false;
			allOrderView.hasLoaded = false;
			noPayOrderView.loading = false;
			payOrderView.loading = false;
			commentOrderView.loading = false;
		}
		// A one-shot request set elsewhere in the app: the comment page is reloaded and its tab
		// selected, then the flag is cleared so later resumes do not repeat it.
		if (AppState.showCommentTab)
		{
			commentOrderView.loading = false;
			tabBar.selectTab(3);
			commentOrderView.reload();
			AppState.showCommentTab = false;
		}
		
		StatService.onResume(this);
		StatHelper.onPageStart(this);
		// Cleared on every resume, so suffixes gathered before a pause are never reported twice.
		statPath = "";
		super.onResume();
	}
	
	
}
