package com.caldenex.ask.viewpager;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the pager's queued message into a page change and queues the next one an interval later.
 */
class AutoScrollHandler extends Handler {

	private final AutoScrollViewPager pager;

	AutoScrollHandler(AutoScrollViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			pager.scrollToNextPage();
			pager.scheduleScroll(pager.interval);
		}
	}
}
