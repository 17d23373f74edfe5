/*
 * Builds the unpaid-orders list screen and starts its loads. The constructor registers a
 * PayResultHandler with the AppConfig singleton and creates the NoPayAdapter and a
 * NoPayOrderRequest for the current user. It sets up image options with a default head image and
 * inflates the shared order layout. It then wires the click, refresh, load-more and add listeners,
 * which hold this view. loadData starts the first NoPayLoadTask unless loading is true or a task
 * already exists. retry and loadMore start further tasks, and loadMore checks the network first.
 * The orders list is read by the click listener.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.caldenex.ask.R;
import com.caldenex.ask.b.FamilyDoctorInfo;
import com.caldenex.ask.b.NoPayOrderRequest;
import com.caldenex.ask.b.OrderRequest;
import com.caldenex.ask.util.AppConfig;
import com.caldenex.ask.util.PayResultListener;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;

import java.math.BigDecimal;
import java.util.List;

public class MyNoPayOrderView implements PayResultListener, ViewServerError.StartAsyTask{
	
	/**
	 * Adds two decimal strings exactly with BigDecimal before turning the sum into a double. For
	 * example, "0.1" and "0.2" give 0.3, where adding the two doubles would give
	 * 0.30000000000000004. A null or non-numeric string throws.
	 */
	public static double addPrices(String price1, String price2){
		return new BigDecimal(price1).add(new BigDecimal(price2)).doubleValue();
	}
	
	@Override
	public final void retry() {
		loadingView.setVisibility(View.VISIBLE);
		new NoPayLoadTask(this).execute("");
	}
	
	/**
	 * Shows the server's message as a short toast.
	 */
	@Override
	public final void showError(int iCode, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		AppConfig appConfig = this.appConfig;
	}
	
	public final void loadData() {
		if (!loading && loadTask == null) {
			// The add button is hidden while the first load runs.
			addButton.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadTask = new NoPayLoadTask(this);
			loadTask.execute("");
		}
	}
	
	public final View getRootView() {
		return rootView;
	}
	
	public final void loadMore(){
		NetworkChecker nc = new NetworkChecker(activity);
		if (!nc.isNetworkAvailable()) {
			listView.onLoadMoreComplete();
			Toast toast = Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else {
			listView.setEnabled(false);
			new NoPayLoadTask(this).execute("more");
		}
	}

	public MyNoPayOrderView(Activity activity) {
		this.activity = activity;
		// The appConfig field initializer runs before this constructor body, so the singleton is
		// already set when the handler is registered.
		appConfig.setPayResultHandler(new PayResultHandler(this));
		adapter = new NoPayAdapter(this);	
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The user id is read once here, so the request keeps the user that was signed in when the
		// view was built.
		request = new NoPayOrderRequest(activity, UserSession.getUserId() + "", "2");
		// The default head image is used while loading, for an empty URI and on failure; images
		// are cached in memory and on disk.
		imageOptions = new Builder()
		.showImageOnLoading(R.drawable.icon_default_head_img)
		.showImageForEmptyUri(R.drawable.icon_default_head_img)
		.showImageOnFail(R.drawable.icon_default_head_img).cacheInMemory(true).cacheOnDisc().build();

		rootView = inflater.inflate(R.layout.activity_myorder, null);
		listView = (CustomListView) rootView.findViewById(R.id.order_list);
		errorView = new ViewServerError(activity, rootView);
		errorView.setCallback(this);
		addButton = rootView.findViewById(R.id.add_address);
		loadingView = rootView.findViewById(R.id.loading_progress);	
		emptyView = rootView.findViewById(R.id.no_favorite);
		progressBar = (ProgressBar) rootView.findViewById(R.id.loading_progress_bar);
		
		addButton.setOnClickListener(new NoPayAddListener(this));
		
		// Overscroll is turned off from API level 10 up.
		if (Integer.parseInt(Build.VERSION.SDK) >= 10)
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnItemClickListener(new MyNoPayOrderView$MyItemClickListener(this));
		listView.setOnRefreshListener(new NoPayRefreshListener(this));
		listView.setOnLoadMoreListener(new NoPayLoadMoreListener(this));
		listView.setEnabled(true);
	}
	
	Activity activity;
	
	/**
	 * Raw list that the click listener casts to OrderItem and reads at position - 1.
	 */
	List orders;

	FamilyDoctorInfo orderData;
	
	OrderRequest orderRequest;
	
	CustomListView listView;
	
	String uid;
	
	String orderType;
	
	String orderStatus;
	
	/** The adapter. */
	NoPayAdapter adapter;
	
	NoPayOrderRequest request;

	private View rootView;
	
	ViewServerError errorView;
	
	NoPayLoadTask loadTask;
	
	int pageIndex;
	
	View addButton;
	
	View loadingView;
	
	View emptyView;

	DisplayImageOptions imageOptions;
	
	AppConfig appConfig = AppConfig.getInstance();


	/**
	 * When true, loadData starts nothing; retry and loadMore do not check it.
	 */
	public boolean loading = false;
	
	ProgressBar progressBar;

}
