/*
 * Shows a list of drugs for a category passed in by the launching Intent. onCreate reads the
 * extras, sets up the title bar, back button and refresh button, binds a DrugsAdapter over a
 * DrugsDataSource built from the "first" and "id" extras, and starts a DrugsLoadTask. Both
 * retry(), called through the ViewServerError callback, and the refresh button start a new
 * DrugsLoadTask and rebind the list to a freshly built data source and adapter. onResume and
 * onPause report page visits to StatService.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.DrugsAdapter;
import com.caldenex.ask.data.DrugsDataSource;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;

/**
 * Implements StartAsyTask so that a ViewServerError can call retry() on this activity.
 */
public class DrugsListActivity extends Activity implements StartAsyTask,
		View.OnClickListener {

	private String drugsId;
	private String drugsFirst;
	private String drugsTitle;

	DrugsAdapter drugsAdapter;
	DrugsDataSource drugsData;
	ListView listView;

	View progressView;
	View refreshButton;
	View emptyView;
	
	ViewServerError serverErrorView;

	/**
	 * Builds a new data source and adapter rather than reusing the old ones, so the list starts
	 * again from an empty state.
	 */
	@Override
	public final void retry() {
		new DrugsLoadTask(this).execute("");
		drugsData = new DrugsDataSource(this,drugsFirst,drugsId);
		drugsAdapter = new DrugsAdapter(this,drugsData);
		listView.setAdapter(drugsAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Does the same work as retry(), so the two paths stay in step.
		case R.id.btn_refresh:
			new DrugsLoadTask(this).execute("");
			drugsData = new DrugsDataSource(this,drugsFirst,drugsId);
			drugsAdapter = new DrugsAdapter(this,drugsData);
			listView.setAdapter(drugsAdapter);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drugs_list);
		Intent intent = getIntent();
		// The extras may be absent; the fields then stay null and are passed on unchanged to the
		// data source and title bar.
		drugsFirst = intent.getStringExtra("first");
		drugsId = intent.getStringExtra("id");
		drugsTitle = intent.getStringExtra("title");

		progressView = findViewById(R.id.view_loading);
		refreshButton = findViewById(R.id.btn_refresh);
		refreshButton.setOnClickListener(this);

		emptyView = findViewById(R.id.view_empty);

		// The TitleBar and BackButtonBinder are built only for what their constructors do to the
		// header views; neither is kept.
		new TitleBar(this, R.id.header_layout, drugsTitle);

		BackButtonBinder backButtonBinder = new BackButtonBinder(this,
				R.id.head_btn_back);

		listView = (ListView) findViewById(R.id.listview_drugs);
		
		listView.setOnItemClickListener(new DrugsItemClickListener(this));

		drugsData = new DrugsDataSource(this,drugsFirst,drugsId);
		drugsAdapter = new DrugsAdapter(this,drugsData);
		listView.setAdapter(drugsAdapter);

		// serverErrorView must hold this activity as its callback before the first load, so an
		// error during that load can lead to retry().
		serverErrorView = new ViewServerError(this);
		serverErrorView.setCallback(this);
		new DrugsLoadTask(this).execute("");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// StatService.onResume and onPause must be called in pairs for each page visit to be
		// counted.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
