/*
 * News screen that loads categories from NewsCategories, builds one NewsView page per category and
 * links a ScrollableTabView to the pager. Page changes go through
 * NewsActivity$MyOnPageChangeListener, which updates currentPage and statSuffix. The first page is
 * pull-refreshed on create. Each resume hides the soft keyboard, runs NewsBadgeTask if the "news"
 * badge count is non-zero and refreshes the current page's adapter. It also starts page stats,
 * which onPause ends with statSuffix. The back key asks ExitHelper to confirm exit.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.ExitHelper;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.NewsView;
import com.caldenex.ask.view.ScrollableTabView;
import com.caldenex.newslib.adapter.NewsTabAdapter;
import com.caldenex.newslib.data.NewsCategories;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;

public class NewsActivity extends Activity {
	private ViewPager viewPager;
	ExitHelper exitHelper;
	SharedPreferences badgePrefs;
	NewsView [] newsViews;
	NewsCategories newsData;
	boolean pendingRefresh = false;
	int currentPage = 0;
	private NewsTabAdapter tabAdapter;
	ScrollableTabView tabView;
	
	String statSuffix = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.ask_news);
	    badgePrefs = getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE) ;
	    new TitleBar(this, R.string.news_title);
		findViewById(R.id.back_button).setVisibility(View.INVISIBLE);
		
		newsData = new NewsCategories(this);
		exitHelper = new ExitHelper(this);	
	    
		// Must run before getCount so the page array is sized to the loaded categories.
		newsData.load();
		
		viewPager = (ViewPager)findViewById(R.id.pager);	  
		// With zero categories this array is empty and the newsViews[currentPage] calls below
		// throw.
		newsViews = new NewsView[newsData.getCount()];
		viewPager.setOnPageChangeListener(new NewsActivity$MyOnPageChangeListener(this));
		ArrayList<View> views = new ArrayList<View>();
		for (int i=0;i<newsViews.length;i++)
		{
			// category name, empty when the index is out of range
			String name = i >= 0 && i < newsData.categories.size() ? (String) newsData.categoryNames.get(i) : "";
			newsViews[i] = new NewsView(this, name);
			views.add(newsViews[i].getContentView());
		}
		NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(this, views);
		viewPager.setAdapter(pagerAdapter);
		
		tabView = (ScrollableTabView)findViewById(R.id.tabView);
		tabAdapter = new NewsTabAdapter(this);
		tabAdapter.setCategories(newsData);
		tabView.setTabAdapter(tabAdapter);
		tabView.setViewPager(viewPager);
		// currentPage is 0 here, so only the first category loads at start; other pages refresh on
		// selection only while pendingRefresh is set.
		newsViews[currentPage].onPullRefresh();
	    	   
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			exitHelper.confirmExit();
			// Consuming back stops the default finish, leaving the exit to ExitHelper.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		View view = this.getWindow().peekDecorView();
		// peekDecorView can return null before the window has a decor, and a token exists only
		// once it is attached, so both are checked before hiding the keyboard.
		if (view != null && view.getWindowToken() != null) {
		    InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		// A missing key reads as 0 and skips the badge task.
		if (badgePrefs.getInt("news",0)!=0) {
			new NewsBadgeTask(this).execute("");
		}
		
		newsViews[currentPage].refreshAdapter();
		StatService.onResume(this);
		StatHelper.recordPageStart(this);
		
		// Reset so onPause reports only the sheets chosen during this visit.
		statSuffix = "";
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		StatService.onPause(this);
		MyApplication.updateLocationParams();
		StatHelper.recordPageEnd(MyApplication.getLocationParams()+statSuffix);
	}


}
