/*
 * Keeps NewsActivity in step with its pager by writing its package-private fields directly. On
 * each selection it moves the tab strip, stores the page index, appends to the stat suffix and
 * logs a "newsSelect" event with the category name. When pendingRefresh is set, it also
 * pull-refreshes the selected page.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.ViewPager;

import com.baidu.mobstat.StatService;

public class NewsActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener
{
	  final NewsActivity activity;

	  public NewsActivity$MyOnPageChangeListener(NewsActivity newsActivity)
	  {
	    this.activity = newsActivity;
	  }

	  @Override
	  public void onPageScrollStateChanged(int state)
	  {
	  }

	  @Override
	  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	  {
	  }

	  @Override
	  public void onPageSelected(int position)
	  {
	    this.activity.tabView.selectTab(position);
	    // Appends on every selection, so choosing pages 1 then 3 gives "&sheet=1&sheet=3" until
	    // onResume clears it.
	    this.activity.statSuffix = (this.activity.statSuffix +"&sheet="+ position);
	    this.activity.currentPage = position;
	    StatService.onEvent(this.activity, "newsSelect", this.activity.newsData.getName(position));
	    if (this.activity.pendingRefresh)
	      this.activity.newsViews[position].onPullRefresh();
	  }
}
