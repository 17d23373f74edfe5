/*
 * Lists the doctors of one hospital. onCreate reads the hospital id and name from the Intent
 * extras, binds a DoctorListAdapter over a DoctorListModel to a CustomListView, and starts an
 * ExpertLoadTask with the hospital id. Every load passes "" and the id as a decimal string, so
 * "hospitalID" 42 becomes the arguments ("", "42"). retry() from ViewServerError shows the loading
 * view before reloading, while the retry button hides itself first. Pull-to-refresh and the list
 * footer are switched off, so only these paths reload.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.DoctorListAdapter;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.doc.data.DoctorListModel;

/**
 * Acts as the StartAsyTask callback for serverErrorView and as the click listener for the retry
 * button.
 */
public class ExpertActivity extends BaseActivity implements StartAsyTask,
		View.OnClickListener {

	/**
	 * Comes from the "hospitalID" extra and is 0 when that extra is missing.
	 */
	private long hospitalId;
	View progressView;
	View refreshButton;
	ViewServerError serverErrorView;
	View footerView;

	CustomListView doctorList;
	DoctorListAdapter doctorAdapter;
	DoctorListModel doctorModel;
	private String hospitalName;

	@Override
	public final void retry() {
		// Shows the loading view first so that the user sees progress while the new task runs.
		progressView.setVisibility(View.VISIBLE);
		new ExpertLoadTask(ExpertActivity.this).execute("",
				String.valueOf(hospitalId));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay_retry:
			// Hides the button so that it cannot start a second load while this one runs.
			refreshButton.setVisibility(View.GONE);
			new ExpertLoadTask(ExpertActivity.this).execute("",
					String.valueOf(hospitalId));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// getExtras() is dereferenced directly, so this activity must be launched with extras.
		hospitalId = extras.getLong("hospitalID", 0);
		hospitalName = extras.getString("hospitalname");

		doctorList = (CustomListView) findViewById(R.id.article_list);

		progressView = findViewById(R.id.view_loading);
		footerView = findViewById(R.id.article_footer);

		refreshButton = findViewById(R.id.btn_pay_retry);
		refreshButton.setOnClickListener(this);

		doctorList.setOnItemClickListener(new ExpertItemClickListener(this));
		new TitleBar(this, R.id.header_layout, hospitalName);
		BackButtonBinder backButtonBinder = new BackButtonBinder(this,
				R.id.head_btn_back);

		doctorModel = new DoctorListModel(this);
		doctorAdapter = new DoctorListAdapter(this, doctorModel);
		// setAdapterAndUpdateTime both binds the adapter and records a refresh time on the custom
		// list view.
		doctorList.setAdapterAndUpdateTime(doctorAdapter);

		// Over-scroll mode is set only when the API level is at least GINGERBREAD_MR1; the SDK
		// string is parsed as an integer, for example "10".
		if (Integer.parseInt(android.os.Build.VERSION.SDK) >= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			doctorList
					.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		// With refresh and footer disabled and load-more reset, the list neither pulls to refresh
		// nor pages; the refresh listener is still registered.
		doctorList.setRefreshEnabled(false);

		doctorList.setFooterEnabled(false);

		doctorList.resetLoadMore();
		doctorList
				.setOnRefreshListener(new ExpertRefreshListener(ExpertActivity.this));

		serverErrorView = new ViewServerError(this);
		serverErrorView.setCallback(this);

		// The first load runs after the adapter, listeners and error callback are in place.
		new ExpertLoadTask(ExpertActivity.this).execute("",
				String.valueOf(hospitalId));

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
