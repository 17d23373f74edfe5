package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the experts for the department id passed in the launching intent, with a retry button for
 * failed loads.
 */
public class RecommendExpertListActivity extends Activity implements
		View.OnClickListener {

	List experts = new ArrayList();
	CustomListView listView;
	ExpertListAdapter expertAdapter;
	com.caldenex.ask.data.ExpertLoader expertLoader;
	String expertId;
	View loadingView;
	View retryView;
	f_2 imageLoader;

	public static d_2 displayOptions() {
		return new e_2()
				.a(R.drawable.default_expert_header)
				.b(R.drawable.default_expert_header)
				.c(R.drawable.default_expert_header).a(true).a()
				.c();

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.retyBtn:
			// 8 is View.GONE and 0 is View.VISIBLE. The retry button hides itself and the spinner
			// shows while the load task runs again.
			retryView.setVisibility(8);
			loadingView.setVisibility(0);
			new ExpertLoadTask3(this).execute("");
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_asking_my_expert);
		imageLoader = f_2.a();
		// Extras are required here. Launching without them throws, and "id" and "title" are
		// expected as strings.
		Bundle bundle = this.getIntent().getExtras();
		expertId = bundle.getString("id");
		String str = bundle.getString("title");

		new TitleBar(this, R.id.titleId, str);
		new BackButtonBinder(this, R.id.backImage);

		loadingView = findViewById(R.id.loading);
		retryView = findViewById(R.id.retyBtn);
		retryView.setOnClickListener(this);
		expertLoader = new com.caldenex.ask.data.ExpertLoader(this);
		listView = (CustomListView) findViewById(R.id.fans_listView);
		listView.setCanLoadMore(false);
		listView.onRefreshComplete();
		listView.setOnRefreshListener(new ExpertRefreshListener(this));

		listView.setOnItemClickListener(new ExpertItemClickListener3(this));

		expertAdapter = new ExpertListAdapter(RecommendExpertListActivity.this);

		listView.setAdapter(expertAdapter);

		// The first load starts at creation. Later loads come only from the retry button.
		new ExpertLoadTask3(this).execute("");
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
}
