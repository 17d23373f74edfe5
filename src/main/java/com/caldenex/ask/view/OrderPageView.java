package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.FamilyDoctorOrderActivity;
import com.caldenex.ask.activity.PhoneDoctorOrderActivity;
import com.caldenex.ask.b.PayOrderRequest;
import com.caldenex.ask.d.OrderItem;
import com.caldenex.common.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the order screen: the user's orders in one state, with pull-to-refresh, a retry view
 * when the load fails and an empty view when there are none. A tap opens the order: type "1" the
 * family doctor order, type "2" the telephone doctor order.
 */
abstract class OrderPageView implements ViewServerError.StartAsyTask {

	final Activity activity;
	final PayOrderRequest request;
	final View rootView;
	final CustomListView listView;
	final View loadingView;
	final View emptyView;
	final ViewServerError errorView;
	final OrderAdapter adapter = new OrderAdapter();
	List orders = new ArrayList();
	LoadTask loadTask;

	/**
	 * @param state the order state the server filters by: "1" all, "2" unpaid, "3" paid, "4" to be
	 *            rated
	 */
	OrderPageView(Activity activity, String state) {
		this.activity = activity;
		request = new PayOrderRequest(activity, UserSession.getUserId() + "", state);
		rootView = LayoutInflater.from(activity).inflate(R.layout.activity_myorder, null);
		listView = (CustomListView) rootView.findViewById(R.id.order_list);
		rootView.findViewById(R.id.add_address).setVisibility(View.GONE);
		loadingView = rootView.findViewById(R.id.loading_progress);
		emptyView = rootView.findViewById(R.id.no_favorite);
		errorView = new ViewServerError(activity, rootView);
		errorView.setCallback(this);
		listView.setAdapterAndUpdateTime(adapter);
		listView.setOnRefreshListener(new CustomListView$OnRefreshListener() {
			@Override
			public void onRefresh() {
				load();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int index = position - listView.getHeaderViewsCount();
				if (index >= 0 && index < orders.size()) {
					openOrder((OrderItem) orders.get(index));
				}
			}
		});
	}

	/** Whether this page's orders are loaded or loading. */
	abstract boolean isLoaded();

	abstract void setLoaded(boolean loaded);

	public final View getContentView() {
		return rootView;
	}

	/** Loads the orders unless they are loaded already. */
	public final void reload() {
		if (!isLoaded()) {
			loadingView.setVisibility(View.VISIBLE);
			load();
		}
	}

	@Override
	public final void retry() {
		loadingView.setVisibility(View.VISIBLE);
		load();
	}

	final void load() {
		if (loadTask == null) {
			setLoaded(true);
			errorView.hideError();
			loadTask = new LoadTask();
			loadTask.execute();
		}
	}

	final void openOrder(OrderItem order) {
		Intent intent = new Intent();
		if ("1".equals(order.getOrderType())) {
			intent.setClass(activity, FamilyDoctorOrderActivity.class);
		} else if ("2".equals(order.getOrderType())) {
			intent.setClass(activity, PhoneDoctorOrderActivity.class);
		} else {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("uid", "" + UserSession.getUserId());
		bundle.putString("orderId", order.getOrderId());
		bundle.putString("photoUrl", order.getPhotoUrl());
		bundle.putString("id", order.getId());
		bundle.putString("comment", "c");
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	final class LoadTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			return request.load();
		}

		@Override
		protected void onPostExecute(Boolean ok) {
			loadTask = null;
			loadingView.setVisibility(View.GONE);
			listView.onRefreshComplete();
			if (ok) {
				orders = request.getOrders();
				adapter.notifyDataSetChanged();
				emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				// A failed load may be tried again by reload() as well as by the retry view.
				setLoaded(false);
				errorView.resetError();
				errorView.showError();
			}
		}
	}

	/** An order row: photo, what was bought, its state and the amount. */
	final class OrderAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			return orders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.phone_doctor_list_item, parent, false);
				convertView.findViewById(R.id.call_now).setVisibility(View.GONE);
			}
			OrderItem order = (OrderItem) orders.get(position);
			((TextView) convertView.findViewById(R.id.docNasme)).setText(order.getTitle());
			((TextView) convertView.findViewById(R.id.docTitle)).setText(order.getStatus());
			((TextView) convertView.findViewById(R.id.money_txt)).setText(order.getPayAmount());
			ImageLoader.getInstance().displayImage(order.getPhotoUrl(), (ImageView) convertView.findViewById(R.id.doc_head));
			return convertView;
		}
	}
}
