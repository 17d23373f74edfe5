/*
 * Shows a paged list of hot questions fetched from XywyApi, with pull-to-refresh, load-more and a
 * failure view with a reload button. loadData restarts at page 1 and sends the request, loadMore
 * asks for loadedPage + 1, and both replies come back to onResponse because this activity is the
 * ResponseCallback. The fields refreshing, currentPage and loadedPage are shared by these paths:
 * refreshing picks toast feedback over full-screen views, currentPage tells onResponse whether to
 * replace or append, and loadedPage moves to currentPage when a reply carries code 10000. Tapping
 * a row opens its url in WebActivity.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.HotProblemAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.model.entity.HotProblemEntity;
import com.caldenex.askxywy.model.entity.HotProblemResultEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.List;

/**
 * 热门问题
 */
public class HotProblemActivity extends BaseActivity implements BaseRecyclerAdapter.ItemClickCallback,
		BaseRecyclerAdapter.LoadMoreCallback, ResponseCallback {

	@Bind(R.id.listview)
	RecyclerView listview;
	@Bind(R.id.swipe_refresh_layout)
	PullToRefreshView swipeRefreshLayout;
	@Bind(R.id.load_failed_text)
	TextView loadFailedText;
	@Bind(R.id.load_failed_imageview)
	ImageView loadFailedImageview;
	@Bind(R.id.reload)
	Button reload;
	@Bind(R.id.load_failed_view)
	LinearLayout loadFailedView;
	@Bind(R.id.title_view)
	TitleViewWithBack titleView;
	@Bind(R.id.tv)
	TextView tv;
	@Bind(R.id.empty_hint)
	RelativeLayout emptyHint;
	/**
	 * True while a pull-to-refresh request is pending; loadData and onResponse then report
	 * outcomes as toasts and stop the spinner instead of switching full-screen views, and they
	 * clear it once the outcome is reported.
	 */
	private boolean refreshing = false;
	private HotProblemAdapter adapter;
	/**
	 * Holds only the items of the latest successful page, not the whole list; showSuccessView
	 * tests it to choose between the list and the empty hint.
	 */
	private List<HotProblemEntity> problems;
	/**
	 * Last page the server answered with code 10000, and the base for loadMore. Example: after
	 * pages 1 and 2 succeed it is 2, so the next loadMore asks for page 3.
	 */
	private int loadedPage = 1;
	/**
	 * Page of the request in flight; onResponse reads it to decide between replacing the list
	 * (page 1) and appending.
	 */
	private int currentPage;

	public static void start(Context context) {
		Intent intent = new Intent(context, HotProblemActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_problem);
		// Fills the @Bind fields through the generated ViewBinder; it must follow setContentView
		// so the ids can be found, and precede any use of those fields below.
		ButterKnife.bind(this);
		titleView.setTitleText("热门问题");
		titleView.setRightBtnVisibility(View.GONE);
		// Each callback only returns false and does nothing else.
		titleView.setTitleViewListener(new TitleBarListener() {
			@Override
			public boolean onBackClick() {
				return false;
			}

			@Override
			public boolean onTitleClick() {
				return false;
			}

			@Override
			public boolean onRightButtonClick() {
				return false;
			}

			@Override
			public boolean onRightTextClick() {
				return false;
			}
		});
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		swipeRefreshLayout.setOnRefreshListener(new PullToRefreshView.RefreshListener() {
			@Override
			public void onRefresh() {
				// Set before loadData so that no full-screen loading view is shown and the result
				// is reported as a toast.
				refreshing = true;
				loadData();
			}
		});

		adapter = new HotProblemAdapter(this);
		SpacerViewFactory spacerViewFactory = new SpacerViewFactory();
		// Adds the blank header row built by SpacerViewFactory above the list items.
		adapter.addHeader(spacerViewFactory);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		listview.setLayoutManager(layoutManager);
		listview.setAdapter(adapter);
		// The footer for loading more; the adapter reaches this activity's loadMore through the
		// LoadMoreCallback passed here.
		adapter.setMoreView(R.layout.view_recyclerview_more, this);
		adapter.setNoMoreView(R.layout.view_recyclerview_nomore);
		adapter.setErrorView(R.layout.view_recyclerview_error);
		adapter.setOnItemClickListener(this);
		loadData();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		// Offline, a first load shows the error view, while a refresh just stops the spinner,
		// clears the flag and toasts, so the current list stays visible.
		if (!WebCookieUtil.isNetworkConnected(this)) {
			if (!refreshing) {
				showErrorView();
			} else {
				swipeRefreshLayout.setRefreshing(false);
				refreshing = false;
				showToast(R.string.no_network);
			}
		} else {
			// A refresh hides only the failure view so the list stays under the spinner; a first
			// load swaps to the loading view.
			if (refreshing) {
				loadFailedView.setVisibility(View.GONE);
			} else {
				showLoadingView();
			}
			// Each loadData call restarts at page 1 and also resets loadedPage, so a loadMore
			// issued before this reply arrives still asks for page 2.
			loadedPage = 1;
			currentPage = loadedPage;
			// Page size 10 matches the size checks in onResponse that detect the last page.
			XywyApi.getHotProblems(currentPage, 10, this, REQUEST_TAG);
		}
	}

	@Override
	public void showLoadingView() {
		super.showLoadingView();
		swipeRefreshLayout.setVisibility(View.GONE);
		loadFailedView.setVisibility(View.GONE);
	}

	@Override
	public void showSuccessView() {
		super.showSuccessView();
		if (!isFinishing()) {
			// Since problems holds only the latest page reply, this choice reflects the last
			// response.
			if (problems != null && !problems.isEmpty()) {
				swipeRefreshLayout.setVisibility(View.VISIBLE);
				loadFailedView.setVisibility(View.GONE);
			} else {
				swipeRefreshLayout.setVisibility(View.GONE);
				emptyHint.setVisibility(View.VISIBLE);
				loadFailedView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void showErrorView() {
		super.showErrorView();
		if (!isFinishing()) {
			swipeRefreshLayout.setVisibility(View.GONE);
			// Looks up the same ids that ButterKnife bound to loadFailedText and
			// loadFailedImageview, inside loadFailedView.
			final TextView loadFialed = (TextView) loadFailedView.findViewById(R.id.load_failed_text);
			final ImageView loadFailedImg = (ImageView) loadFailedView.findViewById(R.id.load_failed_imageview);
			// Connectivity is checked again at display time to pick either the no-network icon and
			// text or the generic failure icon and text.
			if (!WebCookieUtil.isNetworkConnected(HotProblemActivity.this)) {
				loadFailedImg.setBackgroundResource(R.drawable.load_failed_nonet_icon);
				loadFialed.setText(R.string.no_network);
			} else {
				loadFailedImg.setBackgroundResource(R.drawable.load_failed_icon1);
				loadFialed.setText(R.string.load_failed);
			}
			loadFailedView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// Cancels requests sent with REQUEST_TAG when the screen closes.
		XywyApi.cancelRequest(REQUEST_TAG);
	}

	@Override
	public void setStatistical() {
		statistical = "p_hottopic";
	}

	@Override
	public void onResponse(BaseData response) {
		// Replies that arrive after finish() are dropped.
		if (!isFinishing()) {
			if (refreshing) {
				// The spinner is stopped first, even when the response turns out to be null.
				swipeRefreshLayout.setRefreshing(false);
			}
			if (response != null) {
				// checkResponse with false is the first test of the reply; the code 10000 check
				// below is a second, app-level success test.
				if (RequestHelper.checkResponse(HotProblemActivity.this, response, false))// 数据返回正常
				{
					HotProblemResultEntity resultEntity = (HotProblemResultEntity) response.getData();
					if (resultEntity.getCode() == 10000) {
						// The page counts as loaded once the result code is checked.
						loadedPage = currentPage;
						// Replaced, not appended: problems keeps only this page.
						problems = resultEntity.getData();
						if (currentPage == 1)// 如果为第一页
						{
							adapter.clear();
							adapter.addAll(problems);
							// A short first page marks the end. Example: 7 of 10 items shows the
							// no-more footer; an empty page shows no footer, and on a first load
							// showSuccessView falls back to the empty hint.
							if (problems.size() < 10 && !problems.isEmpty()) {
								adapter.showNoMore();
							}
							// A refresh ends with a toast; a first load leaves the loading view
							// for the list or the empty hint.
							if (refreshing) {
								showToast("刷新成功");
								refreshing = false;
							} else {
								showSuccessView();
							}
						} else// 第一页之后的页面
						{
							adapter.addAll(problems);
							// On later pages, fewer than 10 items, including none, ends loading
							// more. Example: a page 3 with 4 items appends them and shows the
							// no-more footer.
							if (problems.size() < 10) {
								adapter.showNoMore();
							}
						}
						adapter.notifyDataSetChanged();
					} else if (refreshing) {
						showToast("刷新失败，请重新刷新");
						refreshing = false;
					} else if (currentPage == 1) {
						showErrorView();
					} else {
						adapter.showLoadMoreError();
					}
				} else {
					// Intermediate replies are ignored; only a final failed reply is reported
					// below.
					if (response.isIntermediate()) {
						return;
					}

					if (refreshing) {
						showToast("刷新失败，请重新刷新");
						refreshing = false;
					} else {
						if (currentPage == 1)// 如果为第一页的时候
						{
							showErrorView();
						} else {
							adapter.showLoadMoreError();
						}
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(int position) {
		// The event is tracked on every tap, even when the row has no url and nothing opens.
		AnalyticsTracker.trackEvent(this, "b_hottopic_items");
		HotProblemEntity hotProblemEntity = adapter.getItem(position);
		if (null != hotProblemEntity) {
			if (!TextUtils.isEmpty(hotProblemEntity.getUrl())) {
				WebActivity.startActivity(HotProblemActivity.this, hotProblemEntity.getUrl());
			}
		}
	}

	@Override
	public void loadMore() {
		// Offline, the footer shows the load-more error and no request is sent.
		if (!WebCookieUtil.isNetworkConnected(HotProblemActivity.this)) {
			adapter.showLoadMoreError();
		} else {
			// Advances from the last successful page, so a failed page is requested again.
			// Example: with loadedPage 2, if page 3 fails then the next loadMore asks for 3 again.
			currentPage = loadedPage + 1;
			XywyApi.getHotProblems(currentPage, 10, this, REQUEST_TAG);
		}
	}

	/**
	 * 列表顶部的空白间隔
	 */
	private class SpacerViewFactory implements BaseRecyclerAdapter.ItemRenderer {

		/**
		 * Builds a full-width TextView 16 pixels high; LayoutParams take raw pixels, so its height
		 * on screen varies with display density.
		 */
		@Override
		public View createView(ViewGroup parent) {
			TextView spacer = new TextView(HotProblemActivity.this);
			spacer.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 16));
			return spacer;
		}

		/**
		 * Nothing to bind, since the spacer carries no data.
		 */
		@Override
		public void bindView(View view) {

		}
	}

	/**
	 * The one tag used by both getHotProblems calls and by the cancel in onDestroy.
	 */
	private static final java.lang.String REQUEST_TAG = "clubHotQuestion";
}
