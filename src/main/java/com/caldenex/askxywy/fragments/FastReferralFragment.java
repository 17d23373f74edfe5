/*
 * Shows the user's quick-booking list with pull-to-refresh and paged load-more, and opens a detail
 * screen when a row is tapped. Every request goes through XywyApi.getFastBookingList with the
 * shared pageIndex and pageSize. Responses arrive in ResponseCallback, which picks its branch by
 * reading pageIndex at response time. A first page replaces the static bookingData. A later page
 * is stored in moreBookingData and appended to bookingData's list. The list update itself is
 * posted to the handler. onActivityResult edits rows of bookingData in place when the detail
 * screen reports a change.
 */
package com.caldenex.askxywy.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.FastReferralDetailActivity;
import com.caldenex.askxywy.model.entity.FastBookingListEntity;
import com.caldenex.askxywy.model.entity.FastBookingListEntity.DataEntity.ListEntity;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速就诊列表界面
 */
public class FastReferralFragment extends Fragment implements
		MyLoadMoreListView.LoadMoreListener, PullToRefreshView.RefreshListener {

	/**
	 * Created with the no-argument constructor during field initialisation, so it binds to the
	 * looper of the thread that builds the fragment. Message 1000 means a first page is ready in
	 * bookingData, and 2000 means an extra page is ready in moreBookingData.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				// A first page with null data changes nothing on screen, not even the empty hint.
				if (bookingData.getData() != null) {
					adapter.setData(bookingData.getData().getList());
					// Fewer than 10 rows means the server has no more pages. For example, 7 rows
					// sets the list's loading flag and shows the end footer, while exactly 10 rows
					// hides the footer so load-more can fire.
					if (bookingData.getData().getList() == null
							|| bookingData.getData().getList().size() < 10) {
						listView.setLoading(true);
						listView.showFooter("已经到底了");
					} else {
						listView.hideLoadingFooter();
					}
					updateListVisibility();
				}

				break;
			case 2000:

				// Appends to the list already held by bookingData, so this case depends on a first
				// page having been stored earlier.
				if (moreBookingData.getData() != null
						&& moreBookingData.getData().getList() != null) {
					bookingData.getData().getList()
							.addAll(moreBookingData.getData().getList());

					adapter.setData(bookingData.getData().getList());
					// A short extra page is kept, but pageIndex steps back. For example, page 2
					// returning 4 rows is appended and pageIndex returns to 1.
					if (moreBookingData.getData().getList().size() < 10) {
						pageIndex--;
						listView.showFooter("已经到底了");
					}
				} else {
					// An extra page with no data also steps pageIndex back and shows the end
					// footer.
					pageIndex--;
					listView.showFooter("已经到底了");
				}
				break;
			default:
				break;
			}
		}
	};
	private ReferralAdapter adapter;
	/**
	 * The only callback whose responses are applied. onRefresh swaps in a new instance, so replies
	 * to requests made before the refresh are dropped in onResponse.
	 */
	private ResponseCallback responseCallback;
	private RelativeLayout progressView;
	private PullToRefreshView refreshView;
	private MyLoadMoreListView listView;
	private LinearLayout loadFailedView;
	private ImageView loadFailedImage;
	private TextView loadFailedText;
	private Button reloadButton;
	/**
	 * One-based index of the page last requested. onLoadMore raises it before sending, and the
	 * response handlers lower it again when that page turns out short, empty or failed.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;

	/**
	 * Static, so it is shared by every instance of this fragment and outlives the view. The
	 * handler, the item click and onActivityResult all read its list.
	 */
	private static FastBookingListEntity bookingData;
	private FastBookingListEntity moreBookingData;
	private TextView hintText;
	private RelativeLayout emptyHintView;
	private View rootView;
	private Context context;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated without a parent, so the root layout's own layout params are not applied.
		rootView = inflater.inflate(R.layout.fast_interrogation, null);
		context=getActivity();
		initViews();
		adapter = new ReferralAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setLoadMoreListen(this);
		refreshView.setOnRefreshListener(this);
		responseCallback = new ResponseCallback();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position indexes straight into bookingData's list, the same list the
				// adapter shows. It is handed to the detail screen and comes back as the
				// "position" extra in onActivityResult.
				String plus_id = bookingData.getData().getList()
						.get(position).getPlus_id();
				String nplus_id = bookingData.getData().getList()
						.get(position).getNplus_id();
				FastReferralDetailActivity.start(getActivity(), FastReferralFragment.this, plus_id, nplus_id,
						position);
			}
		});

		reloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reload always restarts at page 1 and reuses the current callback.
				if (WebCookieUtil.isNetworkConnected(getActivity())) {
					pageIndex = 1;
					XywyApi.getFastBookingList(pageIndex, pageSize,
							responseCallback, DatabaseRequestType.FastBooking_list);
				} else {
					ToastUtils.showToast(getActivity(), "亲，请检查您的手机是否联网", 1);
					refreshView.setRefreshing(false);
				}
			}
		});

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume reloads page 1, which replaces bookingData, so returning from the detail
		// screen also refetches the list.
		pageIndex = 1;
		XywyApi.getFastBookingList(pageIndex, pageSize, responseCallback, DatabaseRequestType.FastBooking_list);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void initViews() {
		loadFailedImage = (ImageView) rootView
				.findViewById(R.id.load_failed_imageview);
		loadFailedText = (TextView) rootView.findViewById(R.id.load_failed_text);
		reloadButton = (Button) rootView.findViewById(R.id.reload);
		loadFailedView = (LinearLayout) rootView
				.findViewById(R.id.load_failed_view);
		progressView = (RelativeLayout) rootView
				.findViewById(R.id.progress_symptom);

		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.fast_interrogation_index);

		hintText = (TextView) rootView.findViewById(R.id.tv);

		listView = (MyLoadMoreListView) rootView
				.findViewById(R.id.fast_interrogation_listview);
		emptyHintView = (RelativeLayout) rootView
				.findViewById(R.id.fast_interrogation_empty_hint);
	}

	@Override
	public void onLoadMore() {
		if (WebCookieUtil.isNetworkConnected(getActivity())) {
			// Incremented before sending. The response handlers decrement it if the page is short
			// or fails.
			pageIndex++;
			XywyApi.getFastBookingList(pageIndex, pageSize, responseCallback,
					DatabaseRequestType.FastBooking_list);
		} else {
			ToastUtils.showToast(getActivity(), "亲，请检查您的手机是否联网", 1);
			listView.hideLoadingFooter();
		}
	}

	@Override
	public void onRefresh() {
		if (WebCookieUtil.isNetworkConnected(getActivity())) {
			pageIndex = 1;
			// A fresh callback makes any reply still pending for an older request fail the
			// identity check in onResponse.
			responseCallback = new ResponseCallback();
			XywyApi.getFastBookingList(pageIndex, pageSize, responseCallback,
					DatabaseRequestType.FastBooking_list);
		} else {
			ToastUtils.showToast(getActivity(), "亲，请检查您的手机是否联网", 1);
			refreshView.setRefreshing(false);
		}
	}

	class ResponseCallback implements ResponseListener {

		@Override
		public void onResponse(BaseData data) {
			// Replies that reach an instance other than the current responseCallback are ignored
			// entirely.
			if (this != responseCallback) {
				return;
			}
			progressView.setVisibility(View.GONE);
			// A passing response hides the failure view before the code value is inspected.
			if (RequestHelper.checkResponse(getActivity(), data, false)) {
				loadFailedView.setVisibility(View.GONE);
				showLoadFailedView(false);
				// pageIndex is read when the reply arrives, not when the request was sent, so it
				// decides between a first-page replace and a load-more append.
				if (pageIndex == 1) {
					bookingData = (FastBookingListEntity) data.getData();
					// Code 10000 hands the list update to the handler. Code 50000 hides the list
					// and the refresh view and shows the empty hint. Any other code shows the
					// failure view.
					if (bookingData.getCode() == 10000) {
						handler.sendEmptyMessage(1000);
					} else if (bookingData.getCode() == 50000) {
						listView.setVisibility(View.GONE);
						emptyHintView.setVisibility(View.VISIBLE);
						loadFailedView.setVisibility(View.GONE);
						refreshView.setVisibility(View.GONE);
					} else {
						showLoadFailedView(true);
					}
					refreshView.setRefreshing(false);
				} else {
					// Load-more replies are not checked for a code here. The handler decides by
					// whether the data and list are null.
					moreBookingData = (FastBookingListEntity) data.getData();
					handler.sendEmptyMessage(2000);
					listView.hideLoadingFooter();
				}
			} else {
				refreshView.setRefreshing(false);
				listView.hideLoadingFooter();
				// On a failed first page, code 50000 gets the empty hint and anything else gets
				// the failure view.
				if (pageIndex == 1) {
					if (data.getCode() == 50000) {
						listView.setVisibility(View.GONE);
						emptyHintView.setVisibility(View.VISIBLE);
						loadFailedView.setVisibility(View.GONE);
						refreshView.setVisibility(View.GONE);
					} else {
						showLoadFailedView(true);
					}
				} else {
					// On a failed extra page, pageIndex always steps back. Code 50000 shows the
					// end footer. Other codes show a failure toast unless the data reports itself
					// as intermediate.
					if (data.getCode() == 50000) {
						pageIndex--;
						listView.showFooter("已经到底了");
					} else {
						pageIndex--;
						if (!data.isIntermediate()) {
							Toast.makeText(context, "获取更多数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
						}
					}

				}
			}

		}
	}

	public void showLoadFailedView(boolean flag) {
		// Does nothing once the fragment is detached from its activity.
		if (isDetached()) {
			return;
		}
		if (flag) {
			loadFailedView.setVisibility(View.VISIBLE);
			// The failure picture and text depend on connectivity at the moment of display, not on
			// why the request failed.
			if (WebCookieUtil.isNetworkConnected(getActivity())) {
				loadFailedImage
						.setBackgroundResource(R.drawable.load_failed_icon1);
				loadFailedText.setText(R.string.load_failed);
			} else {
				loadFailedImage
						.setBackgroundResource(R.drawable.load_failed_nonet_icon);
				loadFailedText.setText(R.string.no_network);
			}
		} else {
			loadFailedView.setVisibility(View.GONE);
		}
	}

	public void updateListVisibility() {
		// A non-empty list shows the list and the refresh container. A null or empty list hides
		// both and shows the empty hint instead.
		if (bookingData.getData().getList() != null
				&& bookingData.getData().getList().size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyHintView.setVisibility(View.GONE);
			loadFailedView.setVisibility(View.GONE);
			refreshView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
			emptyHintView.setVisibility(View.VISIBLE);
			loadFailedView.setVisibility(View.GONE);
			refreshView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1000 is handled. The "isChange" extra picks the edit, and a "position"
		// of "-1" skips it.
		switch (resultCode) {
		case 1000:
			String changeData = data.getStringExtra("isChange");
			String position = data.getStringExtra("position");
			if ("1000".equals(changeData)
					&& !"-1".equals(position)) {
				// Change "1000" sets the row's state to "4" with its cancelled label. Change
				// "2000" sets the state to "2". Both edit bookingData's list in place and then
				// redraw through the adapter, which holds the same list.
				bookingData.getData().getList().get(Integer.parseInt(position))
						.setState("4");
				bookingData.getData().getList().get(Integer.parseInt(position))
						.setState_name("预约已取消");
				adapter.notifyDataSetChanged();
			} else if ("2000".equals(changeData)&& !"-1".equals(position)) {
				bookingData.getData().getList().get(Integer.parseInt(position)).setState("2");
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	class ReferralAdapter extends BaseAdapter {

		private Context context;
		/**
		 * Replaced by reference in setData, so it is normally the same list object as
		 * bookingData's list.
		 */
		private List<ListEntity> data = new ArrayList<ListEntity>();

		private LayoutInflater inflater;

		ReferralAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return data != null ? data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			String isChange = "";
			String contentText = "";
			if (convertView == null) {

				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.fast_booking_item, null);

				viewHolder.userNameView = (TextView) convertView
						.findViewById(R.id.fast_book_username);
				viewHolder.statusView = (TextView) convertView
						.findViewById(R.id.fast_book_status);
				viewHolder.departmentView = (TextView) convertView
						.findViewById(R.id.fast_book_department);
				viewHolder.diagnosisTimeView = (TextView) convertView
						.findViewById(R.id.fast_book_diagnosistime);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			ListEntity item = data.get(position);

			if (item != null) {
						// Rows without a plus_id map their state onto an index from 0 to 4 and
						// show a date range or date per state. Rows with a plus_id only get a
						// label and the visit date.
						if (TextUtils.isEmpty(item.getPlus_id()))
						{
							int index = -1;
							// A state outside "1", "2", "3", "4" and "10" leaves the index at -1,
							// which falls to the default label below and is highlighted.
							switch (item.getState()) {
							case "1":
								index = 0;
								break;
							case "2":
								index = 1;
								break;
							case "3":
								index = 2;
								break;
							case "4":
								index = 3;
								break;
							case "10":
								index = 4;
								break;
							
							default:
								break;
							}
							switch (index) {
							case 0:
								contentText = "等待审核";
								isChange = "1";
								if (TextUtils.isEmpty(item.getStart_time())||TextUtils.isEmpty(item.getEnd_time())) {
									viewHolder.departmentView.setText("待审核");
								} else {
									// The second part of the range drops the first five characters
									// of the end time. For example, "12345ab" becomes "ab".
									viewHolder.departmentView.setText(item
											.getStart_time()
											+ "-"
											+ item.getEnd_time().substring(5));
								}	
								break;
							case 1:
								contentText = "等待就诊";
								isChange = "1";
								viewHolder.departmentView.setText(item.getTodate());
								break;
							case 2:
								contentText = "审核未通过";
								if (TextUtils.isEmpty(item.getStart_time())||TextUtils.isEmpty(item.getEnd_time())) {
									viewHolder.departmentView.setText("审核未通过");
								} else {
									viewHolder.departmentView.setText(item
											.getStart_time()
											+ "-"
											+ item.getEnd_time().substring(5));
								}
								break;
							case 3:
								contentText = "预约已取消";
								if (TextUtils.isEmpty(item.getStart_time())||TextUtils.isEmpty(item.getEnd_time())) {
									viewHolder.departmentView.setText("已取消");
								} else {
									viewHolder.departmentView.setText(item
											.getStart_time()
											+ "-"
											+ item.getEnd_time().substring(5));
								}
								break;
							case 4:
								contentText = "就诊结束";
								viewHolder.departmentView.setText(item.getTodate());
								break;

							default:
								contentText = "确认中";
								isChange = "1";
								break;
							}
							
						}else
						{
							switch (item.getState()) {
							case "1":
								contentText = "等待审核";
								isChange = "1";
								break;
							case "2":
								contentText = "等待就诊";
								isChange = "1";
								break;
							case "3":
								contentText = "审核未通过";
								break;
							case "4":
								contentText = "预约已取消";
								break;
							case "10":
								contentText = "就诊结束";
								break;

							default:
								contentText = "确认中";
								isChange = "1";
								break;
							}
							viewHolder.departmentView.setText(item
									.getTodate());
						}
						viewHolder.userNameView.setText(item.getUname());
						viewHolder.diagnosisTimeView
								.setText(item.getProvince()
										+ " " + item.getCity());
			}
			
		// States "1" and "2", plus unknown states, set isChange to "1" and get the app colour.
		// States "3", "4" and "10" get the secondary text colour.
		if ("1".equals(isChange)) {
			viewHolder.statusView.setTextColor(FastReferralFragment.this.context.getResources().getColor(R.color.app_color));
		} else {
			viewHolder.statusView.setTextColor(FastReferralFragment.this.context.getResources().getColor(R.color.public_textview_color04));
		}
			viewHolder.statusView.setText(contentText);
			return convertView;
		}

		/**
		 * Keeps the given list itself rather than a copy, and redraws straight away.
		 */
		public void setData(List<ListEntity> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		class ViewHolder {
			TextView userNameView;
			TextView statusView;
			TextView departmentView;
			TextView diagnosisTimeView;
		}
	}
}
