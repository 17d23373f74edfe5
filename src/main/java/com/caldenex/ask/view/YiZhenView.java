/*
 * Holds the widgets, data source and loading state of a list screen, and acts as the retry
 * callback for ViewServerError.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.newslib.model.YiZhenListData;
import com.caldenex.newslib.source.YiZhenDataSource;

public class YiZhenView implements ViewServerError.StartAsyTask {

	YiZhenListData listData;
	MyListView listView;
	YiZhenDataSource dataSource;
	boolean loading;
	Context context;
	TextView textView;
	ProgressBar progressBar;
	Button button;
	View loadingView;
	View emptyView;
	ViewServerError errorView;

	/**
	 * Retry shows the loading view, then runs a new YiZhenLoadTask with a one-element parameter
	 * array.
	 */
	@Override
	public final void retry() {
		loadingView.setVisibility(View.VISIBLE);
		YiZhenLoadTask YizhenLoadTask = new YiZhenLoadTask(this);
		String[] params = new String[1];
		params[0] = "";
		YizhenLoadTask.execute(params);
	}
}
