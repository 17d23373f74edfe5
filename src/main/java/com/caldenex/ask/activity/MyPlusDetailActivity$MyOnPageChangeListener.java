package com.caldenex.ask.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.baidu.mobstat.StatService;

/**
 * Syncs the tab bar with swipes and sends one event per selection. Index 0 counts as the state
 * page, and any other index as the info page.
 */
public class MyPlusDetailActivity$MyOnPageChangeListener
	implements OnPageChangeListener
{

	public void onPageSelected(int arg0)
	{

		activity.tabBar.selectTab(arg0);

		if (arg0 == 0)
		{
			StatService.onEvent(activity, "MyPlusDetailActivity", "\u9884\u7EA6\u72B6\u6001");
		} else
		{
			StatService.onEvent(activity, "MyPlusDetailActivity", "\u9884\u7EA6\u4FE1\u606F");
		}
	}

	public void onPageScrolled(int i, float f, int j)
	{
	}

	public void onPageScrollStateChanged(int i)
	{
	}

	final MyPlusDetailActivity activity;

	public MyPlusDetailActivity$MyOnPageChangeListener(MyPlusDetailActivity myplusdetailactivity)
	{
		activity = myplusdetailactivity;
	}
}
