/*
 * Shows the user's points history in a pull-to-refresh list whose load-more footer starts
 * disabled. onCreate wires the refresh and load-more listeners and creates
 * IntegralRecordListHelper and RecordAdapterData. It then shows the loading view and starts
 * IntegralRecordTask, and the retry view starts the same task again.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.RecordAdapterData;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.stat.StatHelper;

import java.util.List;

public class IntegralRecordActivity extends Activity implements
		View.OnClickListener {
	
	/**
	 * Suffix appended to the page-end statistics; onResume resets it so each visit reports only
	 * what was added during it.
	 */
	private String extraParam = "";

	/**
	 * Static, so the list is shared by every instance of this activity.
	 */
	static List records;

	RecordAdapterData recordStore;

	CustomListView listView;

	View loadingView;

	View retryView;

	View emptyView;

	IntegralRecordListHelper listHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integral_record_layout);

		// Initialize title bar
		new TitleBar(this, R.id.title_text, "积分记录");
		new BackButtonBinder(this, R.id.back_btn);

		// Initialize data
		listHelper = new IntegralRecordListHelper(this);
		recordStore = new RecordAdapterData(this);

		// Initialize list view
		listView = (CustomListView) findViewById(R.id.record_list);
		listView.setRefreshEnabled(true);
		listView.setFooterEnabled(false);
		listView
				.setOnRefreshListener(new IntegralRecordRefreshListener(
						this));
		listView
				.setOnLoadMoreListener(new IntegralRecordLoadMoreListener(
						this));

		emptyView = findViewById(R.id.empty_view);
		retryView = findViewById(R.id.retry_view);
		loadingView = findViewById(R.id.loading_view);
		retryView.setOnClickListener(this);

		// Start to check data
		loadingView.setVisibility(View.VISIBLE);
		new IntegralRecordTask(this).execute("");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MyApplication.getInstance();
		StatHelper.onPageEnd(MyApplication.getLocationParams()+extraParam);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatHelper.onPageStart(this);
		extraParam="";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry_view:
			// Retry hides itself and shows the loading view before starting a new task, matching
			// the state onCreate sets up.
			retryView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			new IntegralRecordTask(this).execute("");
			break;

		default:
			break;
		}
	}
}
