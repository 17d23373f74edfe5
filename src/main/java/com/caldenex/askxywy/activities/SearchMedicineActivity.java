/*
 * Lets the user type a medicine name, search for it page by page and pick a result to open the
 * add-medicine screen with that name. A search begins from the keyboard's search action or the
 * search button: page is reset to 1, the keyword is remembered in searchedKeyword, and XywyApi is
 * called with responseListener. SearchResponseListener handles a failed response by resetting
 * spinners and adjusting page. A successful response is stored in fetchedMedicines and a message
 * is posted to handler: 1000 replaces the list and 2000 appends to it. handler then updates
 * medicines, the adapter, the list footer and the summary text through updateResultView.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.MedicineInfoEntity;
import com.caldenex.askxywy.model.entity.MedicineInfoEntity.MedicineInfo;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.KeyboardUtil;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索-药品界面
 */
public class SearchMedicineActivity extends BaseActivity implements
		View.OnClickListener, MyLoadMoreListView.LoadMoreListener,
		PullToRefreshView.RefreshListener {

	/**
	 * These fields are filled by the generated ViewBinder during ButterKnife.bind, so they stay
	 * package-visible rather than private.
	 */
	@Bind(R.id.search_medicine_edit)
	EditText searchMedicineEdit;
	@Bind(R.id.search_clear)
	ImageButton searchClear;
	@Bind(R.id.search_medicine_cancle)
	TextView searchMedicineCancle;
	@Bind(R.id.search_medicine_success_text)
	TextView searchMedicineSuccessText;
	@Bind(R.id.search_medicine_success_ll)
	LinearLayout searchMedicineSuccessLl;
	@Bind(R.id.search_medicine_listview)
	MyLoadMoreListView searchMedicineListview;
	@Bind(R.id.search_medicine_index)
	PullToRefreshView searchMedicineIndex;
	@Bind(R.id.search_medicine_errmsg)
	TextView searchMedicineErrmsg;
	@Bind(R.id.search_medicine_submit)
	TextView searchMedicineSubmit;
	@Bind(R.id.search_medicine_add)
	LinearLayout searchMedicineAdd;
	@Bind(R.id.search_medicine_back)
	ImageView searchMedicineBack;
	@Bind(R.id.search_medicine_nodata_tv)
	TextView searchMedicineNodataTv;
	@Bind(R.id.search_medicine_nodata_btn)
	TextView searchMedicineNodataBtn;
	@Bind(R.id.search_medicine_nodata_ll)
	LinearLayout searchMedicineNodataLl;
	@Bind(R.id.search_lv_rl)
	RelativeLayout searchLvRl;
	/**
	 * keyword follows the trimmed edit-box text on every change; total is the count string from
	 * the latest successful response and is shown in the summary line.
	 */
	private String keyword, total;
	/**
	 * page is the 1-based page last requested. A new search or a refresh resets it to 1 and
	 * load-more raises it before the request. It is lowered again when a later page fails, comes
	 * back empty or comes back short.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * medicines is the list shown on screen. The adapter holds this same list, and item clicks
	 * index into it.
	 */
	private List<MedicineInfo> medicines = new ArrayList<>();
	/**
	 * fetchedMedicines carries the latest page from the response callback to handler, which copies
	 * it into medicines.
	 */
	private List<MedicineInfo> fetchedMedicines = new ArrayList<>();
	private MedicineAdapter adapter;
	private SearchResponseListener responseListener;
	private String queryText;
	/**
	 * Load-more and refresh reuse searchedKeyword instead of keyword, so typing in the box without
	 * starting a search does not change which query later pages belong to.
	 */
	private String searchedKeyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_medicine);
		// bind must follow setContentView because the views are looked up in that layout, and
		// setListeners must follow bind because it uses the bound views.
		ButterKnife.bind(this);
		setListeners();
		adapter = new MedicineAdapter(this);
		searchMedicineListview.setAdapter(adapter);
	}

	/**
	 * 设置监听事件
	 */
	private void setListeners() {
		searchClear.setOnClickListener(this);
		searchMedicineBack.setOnClickListener(this);
		searchMedicineCancle.setOnClickListener(this);
		searchMedicineListview.setLoadMoreListen(this);
		searchMedicineSubmit.setOnClickListener(this);
		searchMedicineNodataBtn.setOnClickListener(this);
		responseListener = new SearchResponseListener();
		KeyboardUtil.showKeyboard(searchMedicineEdit, this);
		searchMedicineIndex.setOnRefreshListener(this);
		searchMedicineEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Trimming means text of only spaces counts as empty, which hides the clear button
				// and makes both search paths show the enter-a-name toast.
				keyword = s.toString().trim();
				if (!TextUtils.isEmpty(keyword)) {
					searchClear.setVisibility(View.VISIBLE);
				} else {
					searchClear.setVisibility(View.GONE);
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		searchMedicineListview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						AnalyticsTracker.trackEvent(
								SearchMedicineActivity.this,
								"b_medicationalert_ssjgspmk");
						// The tapped row's name from medicines is handed to
						// AddDrugAdministrationActivity.
						MedicineInfo medicineInfo = medicines.get(position);
						AddDrugAdministrationActivity.startAddWithName(
								SearchMedicineActivity.this,
								medicineInfo.getName());
					}
				});
		searchMedicineEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchMedicineEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Only the send or search action or an Enter key starts a search. Returning
						// false leaves every other action to the default handling.
						if ((actionId == EditorInfo.IME_ACTION_SEND)
								|| (actionId == EditorInfo.IME_ACTION_SEARCH)
								|| (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
							// An Enter key sends both a down and an up event. Only ACTION_DOWN
							// starts the search, and the other events are consumed, so one press
							// searches once.
							if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
							page = 1;
							if (TextUtils.isEmpty(keyword)) {
								ToastHelper.showLong(
										SearchMedicineActivity.this, "请输入药品名称");
								return true;
							}
							// The keyword is saved before the request so that load-more and
							// refresh ask for further pages of this same query.
							searchedKeyword = keyword;
							XywyApi.searchMedicineInfo(page, pageSize, keyword,
									responseListener,
									DatabaseRequestType.search_medicine);
							showLoadingView();
							return true;
						}
						return false;
					}
				});
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, SearchMedicineActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void onLoadMore() {
		// page is raised before the request. If that page fails, the response callback lowers it
		// again. For example, a failed request for page 2 puts page back to 1, so the next
		// load-more asks for page 2 again.
		if (WebCookieUtil.isNetworkConnected(SearchMedicineActivity.this)) {
			page++;
			XywyApi.searchMedicineInfo(page, pageSize, searchedKeyword,
					responseListener, DatabaseRequestType.search_medicine);
		} else {
			ToastUtils.showToast(SearchMedicineActivity.this, "亲，请检查您的手机是否联网", 1);
			// Without network no response arrives, so the loading footer is hidden here instead.
			searchMedicineListview.hideLoadingFooter();
		}

	}

	/**
	 * Pull-to-refresh reruns the last searched keyword from page 1. When offline, only the spinner is
	 * stopped.
	 */
	@Override
	public void onRefresh() {
		if (WebCookieUtil.isNetworkConnected(SearchMedicineActivity.this)) {
			page = 1;
			XywyApi.searchMedicineInfo(page, pageSize, searchedKeyword,
					responseListener, DatabaseRequestType.search_medicine);
		} else {
			ToastUtils.showToast(SearchMedicineActivity.this, "亲，请检查您的手机是否联网", 1);
			searchMedicineIndex.setRefreshing(false);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_clear:
			// Setting empty text fires onTextChanged, which clears keyword and hides this button.
			searchMedicineEdit.setText("");
			break;
		// This button starts the same page-1 search as the keyboard action.
		case R.id.search_medicine_cancle:
			page = 1;
			if (TextUtils.isEmpty(keyword)) {
				ToastHelper.showLong(SearchMedicineActivity.this, "请输入药品名称");
				return;
			}
			searchedKeyword = keyword;
			XywyApi.searchMedicineInfo(page, pageSize, keyword,
					responseListener, DatabaseRequestType.search_medicine);
			showLoadingView();
			break;
		case R.id.search_medicine_back:
			AnalyticsTracker.trackEvent(this, "b_medicationalert_fhan");
			finish();
			break;
		case R.id.search_medicine_submit:
			AnalyticsTracker.trackEvent(this, "b_medicationalert_yjg_tj");
		case R.id.search_medicine_nodata_btn:
            AnalyticsTracker.trackEvent(this, "b_medicationalert_wjg_tj");
            // This uses the trimmed text, like keyword, so text of only spaces fails the empty
            // check.
            String text = searchMedicineEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(text))
                AddDrugAdministrationActivity.startAddWithName(this, text);
            else
                ToastHelper.showLong(this, "请输入药品名称");
			break;
		default:
			break;
		}

	}

	/**
	 * 更新结果提示
	 */
	public void updateResultView() {
		// The adapter is pointed at medicines before the summary is built. For total "12" and the
		// box text "aspirin", the HTML reads 共找到12个符合 “ aspirin ”的相关商品, with the query in color.
		// The raw box text is used, not the trimmed keyword.
		adapter.setData(medicines);
		if (!medicines.isEmpty()) {
			searchLvRl.setVisibility(View.VISIBLE);
			searchMedicineSuccessLl.setVisibility(View.VISIBLE);
			searchMedicineNodataLl.setVisibility(View.GONE);
			StringBuffer sb = new StringBuffer();
			queryText = searchMedicineEdit.getText().toString();
			sb.append("共找到").append(total).append("个符合").append(" “ <font color='#22baf2'>").append(queryText).append(" </font>”").append("的").append("相关商品");
			searchMedicineSuccessText.setText(Html.fromHtml(sb.toString()));
		} else {
			searchLvRl.setVisibility(View.GONE);
			searchMedicineSuccessLl.setVisibility(View.GONE);
			searchMedicineNodataLl.setVisibility(View.VISIBLE);
			String text = searchMedicineEdit.getText().toString();
			searchMedicineNodataTv.setText("没有找到“" + text + "”");
		}
	}

	/**
	 * 网络错误提示
	 */
	public void showNetworkError() {
		// Reuses the no-data layout, replacing its message and its button label.
		searchLvRl.setVisibility(View.GONE);
		searchMedicineSuccessLl.setVisibility(View.GONE);
		searchMedicineNodataLl.setVisibility(View.VISIBLE);
		searchMedicineNodataTv.setText("亲，请检查你的手机是否联网");
		searchMedicineNodataBtn.setText("继续添加");
	}

	@Override
	public void setStatistical() {
		// Sets the page key stored in the inherited statistical field.
		statistical = "p_medicationalert_tj";
	}

	/**
	 * 药品信息数据适配器
	 */
	class MedicineAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * items is null until the first setData. getCount returns 0 in that case, so the list can
		 * be attached before any search.
		 */
		private List<MedicineInfo> items;

		MedicineAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setData(List<MedicineInfo> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return (items == null || items.isEmpty()) ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MedicineViewHolder holder;
			// A new row is inflated only when no recycled view is offered. Its child views are
			// cached in a holder stored as the tag, and recycled rows reuse that holder.
			if (convertView == null) {
				holder = new MedicineViewHolder();
				convertView = inflater.inflate(R.layout.layout_medicine_item,
						null);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.medinine_icon);

				holder.name = (TextView) convertView
						.findViewById(R.id.medinine_name);

				holder.price = (TextView) convertView
						.findViewById(R.id.medinine_pirce);
				holder.source = (TextView) convertView
						.findViewById(R.id.medinine_from);
				convertView.setTag(holder);
			} else {
				holder = (MedicineViewHolder) convertView.getTag();
			}
			// The image comes from medicines and the text from items. Both are the same list,
			// because every setData call passes medicines.
			ImageDisplayHelper.getInstance().displayDefaultImage(
					medicines.get(position).getImage(), holder.icon);
			holder.name.setText(items.get(position).getName());
			holder.price.setText("参考价格：" + items.get(position).getPrice());
			holder.source.setText(items.get(position).getNameCompany());
			return convertView;
		}

		class MedicineViewHolder {
			ImageView icon;
			TextView name;
			TextView price;
			TextView source;
		}

	}

	/**
	 * 服务器响应监听类
	 */
	class SearchResponseListener implements ResponseCallback {

		@Override
		public void onResponse(BaseData data) {
			// A failed check stops both the pull-to-refresh spinner and the load-more footer,
			// whichever one started the request.
			if (!RequestHelper.checkResponse(SearchMedicineActivity.this, data,
					false)) {
				searchMedicineIndex.setRefreshing(false);
				searchMedicineListview.hideLoadingFooter();
				// On page 1, the code 50000 leads to an empty list and the no-results layout. Any
				// other failure code shows the network-error layout.
				if (page == 1) {
					if (data.getCode() == 50000) {
						medicines.clear();
						updateResultView();
					} else {
						showNetworkError();
					}
				} else {
					// On later pages, page is lowered to undo the load-more increment. The code
					// 31089 shows the end-of-list footer.
					if (data.getCode() == 31089) {
						page--;
						searchMedicineListview.showFooter("已经到底了");
					} else {
						page--;
						// 中级中断 不toast
						if (!data.isIntermediate())
							ToastHelper.showLong(SearchMedicineActivity.this,
									"获取更多数据失败，请稍后再试~");
					}
				}
				// Both the failure path and the success path end with showSuccessView, which
				// follows the showLoadingView call made when the search started.
				showSuccessView();
				return;
			}
			MedicineInfoEntity medicineInfoEntity = (MedicineInfoEntity) data
					.getData();
			// total is taken from every successful page, so the summary shows the latest count.
			total = medicineInfoEntity.getTotal();
			if (page == 1) {

				fetchedMedicines = medicineInfoEntity.getData();
				searchMedicineIndex.setRefreshing(false);
				// The list is changed in handler rather than here. Message 1000 means replace and
				// 2000 means append.
				handler.sendEmptyMessage(1000);
			} else {
				fetchedMedicines = medicineInfoEntity.getData();
				handler.sendEmptyMessage(2000);
				searchMedicineListview.hideLoadingFooter();

			}
			showSuccessView();
		}
	}

	/**
	 * Created with no Looper argument, this Handler runs on the thread that builds the activity,
	 * so the list and adapter changes happen there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
				// Page 1 always replaces the list. An empty page leaves the list empty, and
				// updateResultView then shows the no-results layout.
				medicines.clear();
				if (!fetchedMedicines.isEmpty()) {
					medicines.addAll(fetchedMedicines);
					adapter.setData(medicines);
					adapter.notifyDataSetChanged();
					// A page with fewer than pageSize rows is the last one. For example, 7 results
					// with pageSize 10 removes the footer.
					if (fetchedMedicines.size() < pageSize) {
						searchMedicineListview.removeFooter();
					} else {
						searchMedicineListview.setLoading(false);
					}

				}
				updateResultView();
				break;
			case 2000:
				if (!fetchedMedicines.isEmpty()) {
					medicines.addAll(fetchedMedicines);
					adapter.setData(medicines);
					adapter.notifyDataSetChanged();
					// For a short later page, page is stepped back and the end footer is shown.
					// For example, 4 rows for page 3 set page back to 2.
					if (fetchedMedicines.size() < pageSize) {
						page--;
						searchMedicineListview.showFooter("已经到底了");
					} else {
						searchMedicineListview.setLoading(false);
					}
				} else {
					// An empty later page adds nothing. page is stepped back and the end-of-list
					// footer is shown.
					page--;
					searchMedicineListview.showFooter("已经到底了");
				}
				updateResultView();
				break;
			}
		}
	};
}
