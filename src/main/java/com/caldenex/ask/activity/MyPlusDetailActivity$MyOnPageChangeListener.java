/*
 * Keeps MyPlusDetailActivity's tab bar in step with its two-page ViewPager and logs an analytics
 * event for each selection: position 0 logs one label, and every other position logs the second.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.baidu.mobstat.StatService;

public class MyPlusDetailActivity$MyOnPageChangeListener
	implements OnPageChangeListener
{

	public void onPageSelected(int position)
	{

		activity.tabBar.selectTab(position);

		if (position == 0)
		{
			StatService.onEvent(activity, "MyPlusDetailActivity", "\u9884\u7EA6\u72B6\u6001");
		} else
		{
			StatService.onEvent(activity, "MyPlusDetailActivity", "\u9884\u7EA6\u4FE1\u606F");
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public void onPageScrollStateChanged(int state)
	{
	}

	final MyPlusDetailActivity activity;

	public MyPlusDetailActivity$MyOnPageChangeListener(MyPlusDetailActivity activity)
	{
		this.activity = activity;
	}
}
