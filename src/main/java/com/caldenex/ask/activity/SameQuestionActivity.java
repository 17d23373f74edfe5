/*
 * Shows a list of questions under the title "相似问题", using a QuestionAdapter backed by a
 * QuestionLoader, and fetches the data with QuestionLoadTask. onCreate shows the loading view and
 * starts the first task. A retry can come from a tap on the retry layout or retry button, or from
 * ViewServerError calling retry() through the StartAsyTask callback; every path shows the loading
 * view and starts a new task.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.QuestionAdapter;
import com.caldenex.ask.data.QuestionLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;

public class SameQuestionActivity extends BaseActivity implements
		View.OnClickListener, StartAsyTask {

	View emptyView;
	ViewServerError errorView;
	CustomListView listView;
	QuestionAdapter questionAdapter;
	String title;
	QuestionLoader questionLoader;

	View loadingView;
	View retryView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_questions);
		new TitleBar(this, R.id.questions_bar, "相似问题");
		findViewById(R.id.questions_back_layout).setOnClickListener(
				new BackClickListener4(this));
		emptyView = findViewById(R.id.emptyView);
		retryView = findViewById(R.id.retry_layout);
		retryView.setOnClickListener(this);
		listView = (CustomListView) findViewById(R.id.questions_listView);
		loadingView = findViewById(R.id.loading);
		listView.setFooterEnabled(false);
		// Pull-to-refresh and the footer are both turned off, even though a refresh listener is
		// still set on the next line.
		listView.setRefreshEnabled(false);
		listView.setOnRefreshListener(new QuestionRefreshListener(this));
		questionLoader = new QuestionLoader(this);
		questionAdapter = new com.caldenex.ask.adapter.QuestionAdapter(this, questionLoader);

		listView.setAdapter(questionAdapter);
		Bundle bundle = getIntent().getExtras();
		// Extras are optional for this screen; without them, title stays null.
		if (bundle != null) {
			title = bundle.getString("title");
		}
		loadingView.setVisibility(View.VISIBLE);

		errorView = new ViewServerError(this);
		errorView.setCallback(this);
		new QuestionLoadTask(this).execute("");

		listView.setOnItemClickListener(new QuestionItemClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public final void retry() {
		loadingView.setVisibility(View.VISIBLE);
		new QuestionLoadTask(this).execute("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry_layout:
		// Both ids fall through to the same reload, so either view can serve as the retry target.
		case R.id.retry_button:
			loadingView.setVisibility(View.VISIBLE);
			new QuestionLoadTask(this).execute("");
			break;

		default:
			break;
		}

	}

}
