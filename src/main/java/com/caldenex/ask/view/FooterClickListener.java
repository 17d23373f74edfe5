package com.caldenex.ask.view;

import android.view.View;

/**
 * A tap on CustomListView's footer loads the next page, unless a load is already running.
 */
class FooterClickListener implements View.OnClickListener {

	/** CustomListView's footer state while a load runs (its PULL_TO_REFRESH). */
	private static final int LOADING = 1;

	private final CustomListView listView;

	FooterClickListener(CustomListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (listView.footerState != LOADING) {
			listView.footerState = LOADING;
			listView.startLoadMore();
		}
	}
}
