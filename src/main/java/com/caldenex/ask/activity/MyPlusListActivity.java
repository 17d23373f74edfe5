/*
 * Lists the user's appointments with load-more and item clicks, showing a loading view first and
 * an empty-state text when there are none. Loading runs in PlusListLoadTask. The int
 * "plusDataSetChanged" in the "ExpertPlusDataAbout" preferences acts as a reload flag across
 * visits. onResume reloads when the flag is 1, the default when it is absent, and sets it to 0;
 * onStop sets it back to 1 when it cancels a running load. Back navigation returns to
 * HomeTabActivity after storing tab index 3.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.RightButtonBinder;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.doc.data.PlusListModel;
import com.caldenex.expertlib.adapter.PlusListAdapter;
import com.caldenex.stat.StatHelper;

public class MyPlusListActivity extends BaseActivity implements OnClickListener {
	
	View loadingView;
	View refreshButton;
	View emptyView;
	CustomListView listView;
	PlusListModel listModel;
	PlusListAdapter listAdapter;
	String statPath = "";
	PlusListLoadTask loadTask;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visit_list_activity);
		findViewById(R.id.BackButton).setOnClickListener(new PlusListBackListener(this));
		
		TextView titleText = (TextView) findViewById(R.id.TitleBar);
		titleText.setText("我的预约");
		
		ImageView btn = (ImageView) findViewById(R.id.map_button);
		btn.setImageResource(R.drawable.icon_fenxiang);
		new RightButtonBinder(this, R.id.map_button);
		
		loadingView = findViewById(R.id.loading_view);
		loadingView.setVisibility(View.VISIBLE);
		refreshButton = findViewById(R.id.refresh_btn);
		emptyView = findViewById(R.id.empty_view);
		
		TextView emptyText = (TextView) findViewById(R.id.empty_text);
		emptyText.setText("您还没有预约记录");
		refreshButton.setOnClickListener(this);
		listView = (CustomListView) findViewById(R.id.list_view);
		listView.setOnLoadMoreListener(new LoadMoreListener2(this));
		listView.setOnItemClickListener(new PlusItemClickListener(this));
		listAdapter = new PlusListAdapter(this.getApplicationContext());
		listModel = new PlusListModel(this.getApplicationContext());
		
		// On a new instance loadTask is always null here, so a task is always created; an
		// AsyncTask can run only once, which is why every later reload builds a new task.
		if (loadTask == null) {
			loadTask = new PlusListLoadTask(this);
		}
		loadTask.execute(new String[] {""});
	}
	
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MyApplication.updateLocationParams();
		StatHelper.onPageEnd(MyApplication.getLocationParams() + statPath);
	}
	
	protected void onResume() {
		listView.onRefreshComplete();
		// A running load is left alone and the flag is not touched, so the flag waits for a later
		// resume.
		if (loadTask != null &&  loadTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			// A missing key defaults to 1, so the first visit with no stored flag reloads.
			int changed = getSharedPreferences("ExpertPlusDataAbout", Context.MODE_PRIVATE).getInt("plusDataSetChanged", 1);
			if (changed == 1)
			{
				getSharedPreferences("ExpertPlusDataAbout", Context.MODE_PRIVATE).edit().putInt("plusDataSetChanged", 0).commit();
				loadTask = new PlusListLoadTask(this);
				loadTask.execute(new String[] {""});
			}
		}
		super.onResume();
		StatService.onResume(this);
		StatHelper.onPageStart(this);
		statPath = "";
	}
	
	protected void onStop() {
		// A load cut short by leaving the screen marks the data as changed, so the next onResume
		// reloads it.
		if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING)
		{
			loadTask.cancel(true);
			getSharedPreferences("ExpertPlusDataAbout", Context.MODE_PRIVATE).edit().putInt("plusDataSetChanged", 1).commit();
		}
		super.onStop();
	}



	public void onBackPressed() {
		// The tab index is written before HomeTabActivity is started.
		getSharedPreferences("TabActivity", MODE_PRIVATE).edit().putInt("index", 3).commit();
		startActivity(new Intent(this, HomeTabActivity.class));
		finish();
		super.onBackPressed();
	}

	public void onClick(View arg0) {
		// A retry is ignored while a load runs; otherwise a new task replaces the finished one and
		// the loading view is shown again.
		if (arg0.getId() == R.id.refresh_btn && loadTask.getStatus() != AsyncTask.Status.RUNNING)
		{
			loadTask = new PlusListLoadTask(this);
			loadTask.execute(new String[] {""});
			loadingView.setVisibility(View.VISIBLE);
		}
		
	}


	

}
