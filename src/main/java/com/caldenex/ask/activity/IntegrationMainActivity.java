/*
 * Points home screen: shows the user's point total and a list of point items, and links to the
 * mall, the record history and the FAQ. fetchPoints runs PointsFetchTask with this activity as
 * PointsCallback, and the load callbacks switch between the loading, retry and normal views.
 * onPointsLoaded stores the total and starts IntegrationListTask for the list. onCreate publishes
 * updateHandler through UpdateHandlerHolder and registers updateReceiver for "update_integration";
 * onDestroy undoes both.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.PointsAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.PointsData;
import com.caldenex.ask.tasks.points.PointsCallback;
import com.caldenex.ask.tasks.points.PointsFetchTask;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.util.UpdateHandlerHolder;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.stat.StatHelper;

public class IntegrationMainActivity extends Activity implements View.OnClickListener,PointsCallback,ViewServerError.StartAsyTask {

	
	/** The needs reload. */
	boolean needsReload;
	/** The points adapter. */
	PointsAdapter pointsAdapter;

	/** The view server error. */
	ViewServerError errorView;

	/** The list view. */
	private ListView listView;

	/** The points view. */
	TextView pointsView;

	/** The points data. */
	PointsData pointsData;

	/** The loading view. */
	View loadingView;

	/** The retry view. */
	View retryView;

	/** The empty view. */
	View emptyView;

	/** The point total. */
	String pointTotal;
	
	/** The tracking url. */
	String trackingUrl="";
	
	/** The update handler. */
	private Handler updateHandler=new IntegrationUpdateHandler(this);

	/** The update broadcast receiver. */
	BroadcastReceiver updateReceiver = new IntegrationUpdateReceiver(this);
	/** The initialized. */
	private boolean initialized;

	/**
	 * Fetch points.
	 */
	final void fetchPoints() {
		final PointsFetchTask task =new PointsFetchTask(this);
		task.setCallback(this);
		task.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
           
 		// needsReload is set only by the mall branch, so returning from the mall triggers one
 		// refetch and the flag is then cleared.
 		if (needsReload) {
			needsReload = false;
			fetchPoints();
		}

		StatService.onResume(this);
		   SharedPreferences    mSharedPreferences=this.getSharedPreferences( "integration", MODE_PRIVATE);
		boolean isUpdateVersion = mSharedPreferences.getBoolean("isUpdate",
				false);
 		StatHelper.onPageStart(this);
		// trackingUrl collects suffixes during one visit, and onPause sends them. After a total of
		// 120 loads and the record button is tapped, it holds "&积分总数=120&pointHome=pointRecord".
		trackingUrl="";
	}


	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		 
		MyApplication.getInstance();
		StatHelper.onPageEnd(MyApplication.getLocationParams()+trackingUrl);
	}

	

 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clear update handler reference
		UpdateHandlerHolder.setHandler(null);
		unregisterReceiver(updateReceiver);
	}

	/**
	 * Shows the retry view.
	 */
	final  void showRetry() {
		loadingView.setVisibility(View.GONE);
		retryView.setVisibility(View.VISIBLE);
		retryView.setEnabled(true);
	}

	/**
	 * Hide loading, including loading view and retry view.
	 */
	final  void hideLoading() {
		loadingView.setVisibility(View.GONE);
		retryView.setVisibility(View.GONE);
	}

	/**
	 * Shows the empty view and hides loading and retry views.
	 */
	final void showEmpty() {
		loadingView.setVisibility(View.GONE);
		retryView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the loading view which hides all other views if any.
	 */
	final  void showLoading() {
		errorView.resetError();
		loadingView.setVisibility(View.VISIBLE);
		retryView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	
	@Override
	public final void retry() {
		fetchPoints();
	}

	@Override
	public final void onPointsLoaded(String point) {
		// The total is kept for the mall screen's "point" extra, and the list is fetched only
		// after the total arrives.
		this.pointTotal = point;
		trackingUrl +="&积分总数="+point;
		StatService.onEvent(this, "IntegrationMainActivity", "获取用户的总积分成功");
		new IntegrationListTask(this).execute();
	}

	@Override
	public final void onLoadFailed() {
		// Failure shows the retry view re-enabled, undoing the disable done when retry was tapped.
		showRetry();
	}

	@Override
	public final void onLoadSucceeded() {
		errorView.resetError();
		hideLoading();
	}

	@Override
	public final void onLoadStarted() {
		showLoading();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry_view:
			// The retry view disables itself to block repeat taps, then falls through into the
			// refresh case to fetch again.
			retryView.setEnabled(false);
		case R.id.refresh_btn:
			fetchPoints();
			break;
		case R.id.point_collect_btn: {
			needsReload = true;
			trackingUrl+="&pointHome="+"pointStore";
			Intent intent = new Intent(this, IntegrationMallActivity.class);
			// pointTotal is null until onPointsLoaded has run, and is passed as it stands.
			intent.putExtra("point", pointTotal);
			startActivity(intent);
		}
			break;
		case R.id.point_record_btn:
			trackingUrl+="&pointHome="+"pointRecord";
			startActivity(new Intent(this, IntegralRecordActivity.class));
			break;
		case R.id.all_title_right_btn:
			trackingUrl+="&pointHome="+"commonQuestion";
			startActivity(new Intent(this, IntegrationCommonQuestion.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integration_main_layout);	
		
		ImageView cQuestionBtn=(ImageView)findViewById(R.id.all_title_right_btn);
		cQuestionBtn.setImageResource(R.drawable.fraction_qa);
		
		new TitleBar(this,R.id.title_text,"积分");
		new BackButtonBinder(this,R.id.back_btn);


		cQuestionBtn.setOnClickListener(this);
		findViewById(R.id.point_record_btn).setOnClickListener(this);
		findViewById(R.id.point_collect_btn).setOnClickListener(this);

		listView = (ListView) findViewById(R.id.point_item_list);
		pointsData=new PointsData(this);
		pointsAdapter=new PointsAdapter(this,pointsData);
		listView.setAdapter(pointsAdapter);

		// Find views
		pointsView = (TextView) findViewById(R.id.my_integration_point);
		emptyView = findViewById(R.id.integration_empty_view);
		loadingView = findViewById(R.id.loading_view);
		retryView = findViewById(R.id.retry_view);
		retryView.setOnClickListener(this);

 		
		listView.setOnItemClickListener(new IntegrationItemClickListener(this));

		// as long as list and buttons are initialized, set update handler
 		initialized = true;
  		UpdateHandlerHolder.setHandler(updateHandler);
		// errorView is created before fetchPoints below because onLoadStarted calls showLoading,
		// which dereferences it.
		errorView = new ViewServerError(this);
		errorView.setCallback(this);

		
		// Fetch points
		fetchPoints();

 		// Registered last; onDestroy unregisters it, which needs this registration to have
 		// happened.
 		registerReceiver(updateReceiver, new IntentFilter(
				"update_integration"));

	}
}
