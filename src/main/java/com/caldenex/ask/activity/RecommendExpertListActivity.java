/*
 * Lists the recommended experts of one department, taking the department id and the title bar text
 * from the launching intent's "id" and "title" extras. onCreate wires the list view, its adapter
 * and its listeners, then starts an ExpertLoadTask3 given this activity. Tapping the retry view
 * hides it, shows the loading view and starts a new task the same way.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class RecommendExpertListActivity extends Activity implements
		View.OnClickListener {

	List experts = new ArrayList();
	CustomListView listView;
	ExpertListAdapter expertAdapter;
	com.caldenex.ask.data.ExpertLoader expertLoader;
	String expertId;
	View loadingView;
	View retryView;
	ImageLoader imageLoader;

	/**
	 * Builds image options that show the default expert header while loading, for an empty URI and
	 * on failure, with memory and disk caching. Because the method is static, other classes can
	 * call it without an instance.
	 */
	public static DisplayImageOptions displayOptions() {
		return new Builder()
				.showImageOnLoading(R.drawable.default_expert_header)
				.showImageForEmptyUri(R.drawable.default_expert_header)
				.showImageOnFail(R.drawable.default_expert_header).cacheInMemory(true).cacheOnDisc()
				.build();

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.retyBtn:
			// The retry view is hidden and the loading view shown before the new task starts, so
			// the user sees progress while the task runs.
			retryView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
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
		imageLoader = ImageLoader.getInstance();
		Bundle bundle = this.getIntent().getExtras();
		// The intent must carry an extras bundle holding "id"; the value is kept in the
		// package-visible expertId field.
		expertId = bundle.getString("id");
		String str = bundle.getString("title");

		new TitleBar(this, R.id.titleId, str);
		new BackButtonBinder(this, R.id.backImage);

		loadingView = findViewById(R.id.loading);
		retryView = findViewById(R.id.retyBtn);
		retryView.setOnClickListener(this);
		expertLoader = new com.caldenex.ask.data.ExpertLoader(this);
		listView = (CustomListView) findViewById(R.id.fans_listView);
		listView.setFooterEnabled(false);
		listView.onRefreshComplete();
		listView.setOnRefreshListener(new ExpertRefreshListener(this));

		listView.setOnItemClickListener(new ExpertItemClickListener3(this));

		expertAdapter = new ExpertListAdapter(RecommendExpertListActivity.this);

		listView.setAdapter(expertAdapter);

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
