/*
 * Relays page selections from MyOrderActivity's ViewPager to the activity. Each selection moves
 * the tab bar, loads or reloads the order view for that page, and records the choice twice: as an
 * analytics event and as a suffix appended to the activity's statPath. It holds the activity and
 * reads and writes the activity's package-private fields directly.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.baidu.mobstat.StatService;

public class MyOrderActivity$MyOnPageChangeListener
	implements OnPageChangeListener
{

	public void onPageSelected(int position)
	{

		activity.tabBar.selectTab(position);

		// Positions 0 to 3 follow the page order built in MyOrderActivity.onCreate; any other
		// position only moves the tab bar.
		switch (position)
		{
			case 0:
				activity.allOrderView.reload();
				activity.statPath += "&\u70B9\u51FB=\u5168\u90E8";
				StatService.onEvent(activity, "MyOrderActivity", "\u5168\u90E8");
				break;

			case 1:
				activity.noPayOrderView.loadData();
				activity.statPath += "&\u70B9\u51FB=\u5F85\u4ED8\u6B3E";
				StatService.onEvent(activity, "MyOrderActivity", "\u5F85\u4ED8\u6B3E");
				break;

			case 2:
				activity.payOrderView.loadData();
				activity.statPath += "&\u70B9\u51FB=\u5DF2\u4ED8\u6B3E";
				StatService.onEvent(activity, "MyOrderActivity", "\u5DF2\u4ED8\u6B3E");
				break;
			case 3:
				activity.statPath += "&\u70B9\u51FB=\u5F85\u8BC4\u4EF7";
				activity.commentOrderView.reload();
				StatService.onEvent(activity, "MyOrderActivity", "\u5F85\u8BC4\u4EF7");
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public void onPageScrollStateChanged(int state)
	{
	}

	final MyOrderActivity activity;

	public MyOrderActivity$MyOnPageChangeListener(MyOrderActivity activity)
	{
		this.activity = activity;
	}
}
