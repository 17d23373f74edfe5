/*
 * Builds the phone-doctor order list screen and drives its loading. The constructor binds a
 * PhoneDoctorAdapter to one PhoneDoctorData instance, inflates the phone order layout, and wires
 * the adapter action, add, click and load-more listeners, which hold this view. loadData starts
 * the first PhoneLoadTask with the argument "1" at most once, guarded by dataLoaded and loadTask.
 * retry and loadMore start further tasks without those checks, and loadMore checks the network
 * first. Unlike the family-doctor screen, there is no activity-result handling or statistics
 * listener.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.adapter.PhoneDoctorAdapter;
import com.caldenex.ask.b.PhoneDoctorData;
import com.caldenex.common.util.NetworkChecker;

/**
 * 
 * 类的详细说明：电话医生订单列表
 * 
 * @Encoding UTF-8
 */
public class MyPhoneDoctorView implements ViewServerError.StartAsyTask{
	
	/**
	 * 标记订单已加载。
	 */
	static boolean markDataLoaded(MyPhoneDoctorView view) {
		// Once this is set, loadData starts nothing more; retry and loadMore still work. The
		// method always returns true.
		view.dataLoaded = true;
		return true;
	}
	
	@Override
	public final void retry() {
		loadingView.setVisibility(View.VISIBLE);
		// Skips the dataLoaded and loadTask checks, so each retry starts a new task with the same
		// argument as the first load.
		new PhoneLoadTask(this).execute("1");
	}
	
	public final void loadData() {
		// Both a set dataLoaded and an existing loadTask make this a no-op.
		if (!dataLoaded && loadTask == null) {
			loadingView.setVisibility(View.VISIBLE);
			loadTask = new PhoneLoadTask(this);
			loadTask.execute("1");
		}
	}
	
	public final View getRootView() {
		return rootView;
	}
	
	public final void loadMore(){
		NetworkChecker nc = new NetworkChecker(activity);
		// When offline, the load-more footer is closed at once and a centred toast is shown, so no
		// task starts.
		if(!nc.isNetworkAvailable()){
			listView.onLoadMoreComplete();
			Toast toast = Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else {
			// The list is disabled while the extra page loads.
			listView.setEnabled(false);
			new PhoneLoadTask(this).execute("more");
		}
	}

	/**
	 * 视图初始化，最先被调用。
	 * @param activity 宿主Activity
	 */
	public MyPhoneDoctorView(Activity activity) {
		this.activity = activity;
		phoneDoctorData = new PhoneDoctorData(activity);
		adapter = new PhoneDoctorAdapter(activity);
		// The adapter and this view share the same PhoneDoctorData object.
		adapter.setData(phoneDoctorData);

		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = inflater.inflate(R.layout.activity_myorder_phone, null);
		listView = (CustomListView) rootView.findViewById(R.id.order_list);
		addButton = rootView.findViewById(R.id.add_address);
		loadingView = rootView.findViewById(R.id.loading_progress);	
		emptyView = rootView.findViewById(R.id.empty_order);
		errorView = new ViewServerError(activity, rootView);
		errorView.setCallback(this);
		((TextView) rootView.findViewById(R.id.order_empty_txt)).setText("您还没有购买电话医生");
		addButton.setOnClickListener(new PhoneAddListener(this));
		adapter.setOrderActionListener(new PhoneAdapterListener(this));
		// Overscroll is turned off from API level 10 up.
		if(Integer.parseInt(Build.VERSION.SDK) >= 10)
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setAdapterAndUpdateTime(adapter);
		listView.setOnItemClickListener(new MyPhoneDoctorView$MyItemClickListener(this));
		// Pull-to-refresh is off; new rows come only from load-more or retry.
		listView.setRefreshEnabled(false);
		listView.setOnLoadMoreListener(new PhoneLoadMoreListener(this));
		listView.setEnabled(true);
	}
	
	boolean dataLoaded = false;

	Activity activity;
	
	PhoneDoctorData phoneDoctorData;
	
	CustomListView listView;

	PhoneDoctorAdapter adapter;

	private View rootView;
	
	ViewServerError errorView;
	
	PhoneLoadTask loadTask;
	
	View addButton;
	
	View loadingView;
	
	View emptyView;
	
	
}
