/*
 * Builds the paid-orders list screen and starts its loads. The constructor creates the PayAdapter
 * and a PayOrderRequest for the current user, and sets up image options with a default head image.
 * It inflates the same order layout as the unpaid list and wires the click, refresh, load-more and
 * add listeners, which hold this view. loadData starts the first PayLoadTask unless loading is
 * true or a task already exists. retry and loadMore start further tasks, and loadMore checks the
 * network first. Unlike the unpaid screen, it registers no pay-result handler.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.caldenex.ask.R;
import com.caldenex.ask.b.PayOrderRequest;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;

import java.util.List;

public class MyPayOrderView implements ViewServerError.StartAsyTask{
	
	@Override
	public final void retry() {
		// Shows the loading view and starts a new task with the same empty argument as loadData,
		// skipping the loading and loadTask checks.
		loadingView.setVisibility(View.VISIBLE);
		new PayLoadTask(this).execute("");
	}
	
	public final void loadData() {
		// Both a true loading flag and an existing loadTask make this a no-op.
		if (!loading && loadTask == null) {
			addButton.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadTask = new PayLoadTask(this);
			loadTask.execute("");
		}
	}
	
	public final View getRootView() {
		return rootView;
	}
	
	public final void loadMore(){
		NetworkChecker nc = new NetworkChecker(activity);
		// When offline, the load-more footer is closed and a centred toast is shown instead of
		// starting a task.
		if (!nc.isNetworkAvailable()) {
			listView.onLoadMoreComplete();
			Toast toast = Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else {
			// The list is disabled while the extra page loads, which blocks touches until
			// something enables it again.
			listView.setEnabled(false);
			new PayLoadTask(this).execute("more");
		}
	}

	public MyPayOrderView(Activity activity) {
		this.activity = activity;
		adapter = new PayAdapter(this);		
		// The user id is read once at construction and kept in the request.
		request = new PayOrderRequest(activity, UserSession.getUserId() + "", "3");
		// The default head image is used while loading, for an empty URI and on failure; images
		// are cached in memory and on disk.
		imageOptions = new Builder()
		.showImageOnLoading(R.drawable.icon_default_head_img)
		.showImageForEmptyUri(R.drawable.icon_default_head_img)
		.showImageOnFail(R.drawable.icon_default_head_img).cacheInMemory(true).cacheOnDisc().build();

		LayoutInflater inflater = LayoutInflater.from(activity);
		rootView = inflater.inflate(R.layout.activity_myorder, null);
		listView = (CustomListView) rootView.findViewById(R.id.order_list);
		addButton = rootView.findViewById(R.id.add_address);
		loadingView = rootView.findViewById(R.id.loading_progress);	
		emptyView = rootView.findViewById(R.id.no_favorite);
		errorView = new ViewServerError(activity, rootView);
		errorView.setCallback(this);
		
		addButton.setOnClickListener(new PayAddListener(this));

		if (Integer.parseInt(Build.VERSION.SDK) >= 10)
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		// The click listener indexes orders with position - 1.
		listView.setOnItemClickListener(new MyPayOrderView$MyItemClickListener(this));
		listView.setOnRefreshListener(new PayRefreshListener(this));
		listView.setOnLoadMoreListener(new PayLoadMoreListener(this));
		listView.setEnabled(true);
	}
	
	Activity activity;
	
	List orders;

	CustomListView listView;
	
	PayAdapter adapter;
	
	PayOrderRequest request;

	private View rootView;
	
	ViewServerError errorView;
	
	PayLoadTask loadTask;
	
	View addButton;
	
	View loadingView;
	
	View emptyView;

	DisplayImageOptions imageOptions;

	/**
	 * When true, loadData starts nothing; retry and loadMore do not check it.
	 */
	public boolean loading = false;

}
