/*
 * Builds the family-doctor order list screen and drives its loading. The constructor inflates the
 * layout, binds a FamilyDoctorAdapter to one FamilyDoctorData instance, and wires the adapter, add
 * button and list to helper listeners that hold this view. loadData starts the first HomeLoadTask
 * at most once, guarded by dataLoaded and loadTask. retry and loadMore start further tasks, and
 * loadMore checks the network first. handleActivityResult either reloads the list or patches one
 * row's qid in the shared data and redraws the list.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.adapter.FamilyDoctorAdapter;
import com.caldenex.ask.b.FamilyDoctorData;
import com.caldenex.ask.d.DoctorItem;
import com.caldenex.common.util.NetworkChecker;

/**
 * 
 * 类的详细说明：家庭医生订单列表
 * 
 * @Encoding UTF-8
 */
public class MyHomeDocotrView implements ViewServerError.StartAsyTask{
	
	/**
	 * 设置统计监听器。
	 * @param statisticsListener 监听器
	 */
	public final void setStatisticsListener(MyHomeDocotrView$OnStatisticsListener statisticsListener) {
		this.statisticsListener = statisticsListener;
	}
	
	/**
	 * 标记订单已加载。
	 */
	static boolean markDataLoaded(MyHomeDocotrView view) {
		// Once this is set, loadData starts nothing more. retry, loadMore and handleActivityResult
		// can still start tasks. The method always returns true.
		view.dataLoaded = true;
		return true;
	}
	
	@Override
	public final void retry() {
		loadingView.setVisibility(View.VISIBLE);
		// Unlike loadData, this skips the dataLoaded and loadTask checks, so each retry starts a
		// new task with the same argument as the first load.
		new HomeLoadTask(this).execute("5");
	}

	public final void handleActivityResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && data != null) {
			Bundle bundle = data.getExtras();
			// A missing "position" extra falls back to 0, the first order.
			int postion = bundle.getInt("position", 0);
			String qid = bundle.getString("qid");
			// A missing qid becomes an empty string so the equals check below cannot throw; an
			// empty qid is then written to the row like any other value.
			qid = qid == null ? "" : qid;

			// A qid of "0" reloads the whole list the same way retry does; any other qid only
			// updates the chosen row in memory.
			if (qid.equals("0")) {
				loadingView.setVisibility(View.VISIBLE);
				new HomeLoadTask(this).execute("5");
			} else {
				FamilyDoctorData orderData = familyDoctorData;
				// A position outside the orders list is ignored, but notifyDataSetChanged still
				// runs.
				if (postion >= 0 && postion < orderData.orders.size()) {
					((DoctorItem) orderData.orders.get(postion)).setQid(qid);
				}
				adapter.notifyDataSetChanged();
			}
		}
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
			// The list is disabled while the extra page loads, which blocks further touches on it
			// until something enables it again.
			listView.setEnabled(false);
			new HomeLoadTask(this).execute("more");
		}
	}
	
	/**
	 * 视图初始化，最先被调用。
	 * @param activity 宿主Activity
	 */
	public MyHomeDocotrView(Activity activity) {
		// 所在Activity
		this.activity = activity;

		familyDoctorData = new FamilyDoctorData(activity);
		// 注册订单适配器
		adapter = new FamilyDoctorAdapter(activity);
		// The adapter shares the same FamilyDoctorData object that handleActivityResult edits, so
		// notifyDataSetChanged shows those edits without copying data.
		adapter.setData(familyDoctorData);

		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = inflater.inflate(R.layout.ask_my_home_doctor, null);
		listView = (CustomListView) rootView.findViewById(R.id.order_list);
		errorView = new ViewServerError(activity, rootView);
		errorView.setCallback(this);
		addButton = rootView.findViewById(R.id.add_address);
		loadingView = rootView.findViewById(R.id.loading_progress);
		emptyView = rootView.findViewById(R.id.empty_order);
		((TextView) rootView.findViewById(R.id.order_empty_txt))
				.setText("您还没有购买家庭医生");
		adapter.setOrderActionListener(new HomeOrderActionListener(this));
		adapter.setOrderUpdateListener(new HomeOrderUpdateListener(this));
		addButton.setOnClickListener(new HomeAddListener(this));

		// Build.VERSION.SDK is the API level as a string; overscroll is turned off from level 10
		// up.
		if (Integer.parseInt(Build.VERSION.SDK) >= 10) {
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		listView.setAdapterAndUpdateTime(adapter);
		listView.setOnItemClickListener(new MyHomeDocotrView$MyItemClickListener(this));
		// Pull-to-refresh is off for this list; new data comes only from load-more, retry or a
		// result with qid "0".
		listView.setRefreshEnabled(false);
		listView.setOnLoadMoreListener(new HomeLoadMoreListener(this));
		listView.setEnabled(true);
	}
	
	/**
	 * 加载订单。
	 */
	public final void loadData() {
		// Both a set dataLoaded and an existing loadTask make this a no-op, so repeat calls from
		// here start at most one task.
		if (!dataLoaded && loadTask == null) {
			loadingView.setVisibility(View.VISIBLE);
			loadTask = new HomeLoadTask(this);
			loadTask.execute("5");
		}
	}
	/**
	 *  取得填充好数据的根视图。
	 * @return 填充好数据的视图
	 */
	public final View getRootView() {
		return rootView;
	}
	
	/**
	 * Set only through markDataLoaded in the shown code; once set, loadData will not start another
	 * load.
	 */
	boolean dataLoaded = false;

	Activity activity;

	CustomListView listView;

	FamilyDoctorAdapter adapter;

	private View rootView;

	FamilyDoctorData familyDoctorData;

	ViewServerError errorView;

	HomeLoadTask loadTask;

	View addButton;

	View loadingView;

	View emptyView;

	MyHomeDocotrView$OnStatisticsListener statisticsListener;
	
}
