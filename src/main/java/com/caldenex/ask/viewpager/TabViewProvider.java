package com.caldenex.ask.viewpager;

import android.view.View;

/**
 * Gives CommonViewPagerTab the tab for each pager page. The tab must be a Button, since the strip
 * colours the selected one's text.
 */
public interface TabViewProvider {
	View createTabView(int position);
}
