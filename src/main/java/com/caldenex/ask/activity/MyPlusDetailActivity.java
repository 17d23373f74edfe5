/*
 * Shows one appointment record on two pages, a state page and an info page, under a tab bar.
 * onCreate takes the record id either from the last path segment of the intent's data URI or from
 * extras, then builds a PlusModel for it. It starts a PlusLoadTask unless the state is a settled
 * one and the model already holds local data. setupPager builds both pages from plusModel and
 * plusState and wires the adapter and the tabs.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.PlusInfoView;
import com.caldenex.ask.view.PlusStateView;
import com.caldenex.ask.viewpager.CommonViewPagerTab;
import com.caldenex.ask.viewpager.PagerTabAdapter;
import com.caldenex.doc.data.PlusModel;
import com.caldenex.doc.model.PlusRecord;

import java.util.ArrayList;
import java.util.Arrays;

public class MyPlusDetailActivity extends BaseActivity {
	
	private String[] tabTitles = {"预约状态", "预约信息"};
	RelativeLayout rootLayout;
	ViewPager viewPager;
	View closeButton;
	CommonViewPagerTab tabBar;
	private PlusStateView stateView;
	private PlusInfoView infoView;
	View contentView;
	
	PlusRecord plusRecord;
	PlusModel plusModel;
	String plusState;
	String plusId;
	private PagerTabAdapter tabBinder;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_plus_detail_activity);
		
		new TitleBar(this, R.id.TitleBar, "预约详情");
		new BackButtonBinder(this, R.id.BackButton);
		
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		viewPager = (ViewPager) findViewById(R.id.my_order_viewpager);
		contentView = findViewById(R.id.content_layout);
		closeButton = findViewById(R.id.close_btn);
		
		viewPager.setOnPageChangeListener(new MyPlusDetailActivity$MyOnPageChangeListener(this));
		
		tabBar = (CommonViewPagerTab) findViewById(R.id.tab_bar);
		
		closeButton.setOnClickListener(new PlusDetailBackListener(this));
		
		Intent mintent = getIntent();
		if (mintent.getData() != null) {
			String path = mintent.getData().toString();
			String[] temp = path.split("/");
			Arrays.toString(temp);
			// Example: a data URI ending in /12345.html gives the segment 12345.html, and
			// splitting on the dot keeps 12345; a segment with no dot is kept whole.
			String idTemp = temp[temp.length - 1];
			String[] idTemp2 = idTemp.split("\\.");
			// A segment made only of dots splits into an empty array, and plusId then falls back
			// to an empty string.
			if (idTemp2.length > 0) {
				plusId = idTemp2[0];
			} else {
				plusId = "";
			}
		} else {
			// With no data URI, both the id and the state come from extras, and either may be
			// null.
			mintent = getIntent();
			plusId = mintent.getStringExtra("plusId");
			plusState = mintent.getStringExtra("plusState");
		}
		
		plusModel = new PlusModel(this, plusId);
		
		// Opened from a link, the state is unknown: always load
		if (plusState == null || plusState.equals("待审核") || plusState.equals("等待就诊")) {
			(new PlusLoadTask(this)).execute(new String[] {""});
		} else {
			// For a known state other than the two listed, a load happens only when the model has
			// no local copy.
			if (!plusModel.hasLocalData()) {
				(new PlusLoadTask(this)).execute(new String[] {""});
			}
		}
	}
	

	/**
	 * Reads plusModel.getPlusInfo() at call time, so the info page shows whatever the model holds
	 * then; the state page gets the activity itself as its context, and the info page gets the
	 * application context.
	 */
	final void setupPager() {
		ArrayList<View> pageList = new ArrayList<View>();
		
		stateView = new PlusStateView(this, plusModel, plusState);
		infoView = new PlusInfoView(this.getApplicationContext(), plusModel.getPlusInfo());
		pageList.add(stateView.getView());
		pageList.add(infoView.getView());
		
		PlusPagerAdapter orderPagerAdapter = new PlusPagerAdapter(this, pageList);
		viewPager.setAdapter(orderPagerAdapter);
		
		tabBinder = new PagerTabAdapter(this);
		tabBinder.setTitles(tabTitles);
		tabBar.setTabAdapter(tabBinder);
		tabBar.setViewPager(viewPager);
		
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
	}

}
