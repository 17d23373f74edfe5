/*
 * Extends ListView with pull-to-refresh and load-more. Pull-to-refresh uses a header hidden by a
 * negative top padding; load-more uses an optional footer. Touch moves while the first row is
 * visible drive headState through DONE, PULL_TO_REFRESH and RELEASE_TO_REFRESH. Releasing past the
 * header height sets REFRESHING and calls the refresh listener, and the owner calls
 * onRefreshComplete to hide the header again. Scroll callbacks track whether the last row is
 * showing, and an idle stop there starts load-more. The owner reports back through
 * onLoadMoreComplete or setNoMore, and updateHeader and updateFooter draw whichever state was set
 * last.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.ask.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 自定义ListView
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

	// 释放刷新状态
	private final static int RELEASE_TO_REFRESH = 0;
	// 下拉状态
	private final static int PULL_TO_REFRESH = 1;
	// 正在刷新状态
	private final static int REFRESHING = 2;
	// 刷新完成
	private final static int DONE = 3;
	// 加载中
	private final static int LOADING = 4;

	/**
	 * Set only through setOnRefreshListener, which ignores null. It is invoked on a release from
	 * RELEASE_TO_REFRESH.
	 */
	private CustomListView$OnRefreshListener refreshListener;
	/**
	 * Called from startLoadMore, which skips both the call and the footer text update while this
	 * is null.
	 */
	private CustomListView$OnLoadMoreListener loadMoreListener;

	private LayoutInflater inflater;

	private LinearLayout headerView;

	// 下拉刷新ImageView
	private ImageView arrowImage;
	// 下拉刷新ProgressBar
	private ProgressBar headerProgress;
	// 下拉刷新TextView
	private TextView headerTipText;
	// 下拉刷新最后更新
	private TextView lastUpdateText;
	/**
	 * Turns the arrow from 0 to -180 degrees about its centre over 250 ms when the pull passes the
	 * release threshold. fillAfter keeps it turned.
	 */
	private RotateAnimation flipAnimation;
	/**
	 * Turns the arrow back when the pull drops below the threshold again.
	 */
	private RotateAnimation reverseFlipAnimation;

	// 是否已经触摸屏幕
	private boolean touching;

	// 第一个显示项的索引
	private int firstVisible;
	// 最后显示项的索引
	private int lastVisible;
	// 最后一项的位置
	private int lastItemPosition;

	// 记录头之前手指y坐标
	private int startY;
	// 下拉刷新 View的高度
	private int headerHeight;
	// 下拉刷新 View的宽度
	private int headerWidth;
	// 下拉刷新状态
	int headState;

	// 加载更多View
	private View footerView;
	// 加载更多状态
	int footerState;
	// 加载更多TextView
	private TextView footerText;
	// 加载更多ProgressBar
	private ProgressBar footerProgress;

	// 释放刷新
	private boolean releaseReady;
	// 是否设置加载更多
	boolean footerEnabled = false;
	// 是否设置刷新
	boolean refreshEnabled = false;
	// 是否还有更多
	private boolean hasMore = true;
	// 是否可以滑动
	private boolean hasScrollableContent;
	// 是否下拉刷新滚动到顶部
	private boolean scrollToTopOnRefresh = false;
	// 刷新提示样式 0 使用资源文字 1 使用加载文字
	private int tipStyle = 0;

	// 构造函数
	public CustomListView(Context context) {
		super(context);
		// All three constructors share init, so a view built in code and one inflated from XML get
		// the same header.
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Builds the header once per instance. It inflates the header, measures it before any layout
	 * pass to learn headerHeight, and hides it with a top padding of minus that height. It then
	 * makes this view its own scroll listener.
	 */
	private void init(Context context) {

		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);

		// ///////////////////////////
		// 下拉刷新
		// ///////////////////////////
		// header的view
		headerView = (LinearLayout) inflater.inflate(R.layout.simple_pull_to_refresh_header, null);

		// 下拉刷新图标
		arrowImage = (ImageView) headerView.findViewById(R.id.simple_pull_to_refresh_arrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		// 下拉刷新进度
		headerProgress = (ProgressBar) headerView.findViewById(R.id.simple_pull_to_refresh_progress);
		// 下拉刷新提示
		headerTipText = (TextView) headerView.findViewById(R.id.simple_pull_to_refresh_text);
		// 最后更新
		lastUpdateText = (TextView) headerView.findViewById(R.id.simple_pull_to_refresh_last_updated);

		// getDimension
		ViewGroup.LayoutParams p = headerView.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// The width spec comes from the layout width with no parent size. The height is measured
		// exactly when the params give a positive height, otherwise unconstrained so the header
		// reports its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);
		// headerHeight is both the damped pull distance needed to reach RELEASE_TO_REFRESH and the
		// padding that hides the header in DONE.
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();
		// 设置padding
		headerView.setPadding(0, -1 * headerHeight, 0, 0);

		headerView.invalidate();

		String headInof = "width:" + headerWidth + " height:" + headerHeight;

		// Passing false keeps the header from acting as a selectable row. It still occupies
		// position 0, which is why firstVisible == 0 means the list is at the top.
		addHeaderView(headerView, null, false);
		// 刷新状态
		headState = DONE;
		// The list listens to its own scrolling to track the last visible row. Any later
		// setOnScrollListener call replaces this listener and stops load-more detection.
		setOnScrollListener(this);

		// 图片效果
		LinearInterpolator soInterpolator = new LinearInterpolator();
		flipAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(soInterpolator);
		flipAnimation.setDuration(250);
		flipAnimation.setFillAfter(true);
		reverseFlipAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(soInterpolator);
		reverseFlipAnimation.setDuration(250);
		reverseFlipAnimation.setFillAfter(true);
	}

	// 更新加载更多
	private void updateFooter() {
		if (footerEnabled) {
			// footerState reuses the header constants. PULL_TO_REFRESH means a load is running,
			// REFRESHING means there is nothing more, and DONE means idle with the load-more
			// prompt. Nothing runs unless footerEnabled, because footerText exists only after
			// setFooterEnabled(true) inflates the footer.
			switch (footerState) {
			case PULL_TO_REFRESH:
				// 正在加载 显示加载中
				if (!footerText.getText().equals(R.string.simple_pull_to_refresh_footer_loading2)) {
					footerText.setText(R.string.simple_pull_to_refresh_footer_loading2);
					footerText.setVisibility(VISIBLE);
					footerProgress.setVisibility(VISIBLE);
				}
				break;
			case REFRESHING: // 没有更多
				footerText.setText(R.string.simple_pull_to_refresh_footer_nomore);
				footerText.setVisibility(VISIBLE);
				footerProgress.setVisibility(GONE);
				footerView.setVisibility(VISIBLE);
				break;
			case DONE: // 加载完成 显示加载更多
				footerText.setText(R.string.simple_pull_to_refresh_footer_loadmore);
				footerText.setVisibility(VISIBLE);
				footerProgress.setVisibility(GONE);
				footerView.setVisibility(VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	// 更新加载
	private void updateHeader() {

		// Padding controls how much of the header shows. DONE hides it with a negative top padding
		// and REFRESHING opens it fully with zero padding. The two pulling states leave padding to
		// onTouchEvent, which sets it from the finger distance.
		switch (headState) {
		// 释放刷新
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerTipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipAnimation);

			// tipStyle 1, set by setLoadingHint, swaps the string resources for fixed literal text
			// in every state.
			if (tipStyle == 1) {
				headerTipText.setText("松开即可加载...");
			} else {
				headerTipText.setText(R.string.simple_pull_to_refresh_footer_subhead);
			}
			break;
		case PULL_TO_REFRESH:
			headerProgress.setVisibility(View.GONE);
			headerTipText.setVisibility(View.VISIBLE);
			lastUpdateText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// releaseReady is true only after passing through RELEASE_TO_REFRESH, so the reverse
			// turn plays only when the arrow is actually turned. Clearing it here means later pull
			// updates leave the arrow still.
			if (releaseReady) {
				releaseReady = false;

				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseFlipAnimation);
				if (tipStyle == 1) {
					headerTipText.setText("下拉加载更多...");
				} else {
					headerTipText.setText(R.string.simple_pull_to_refresh_footer_more);
				}

			} else {
				if (tipStyle == 1) {
					headerTipText.setText("下拉加载更多...");
				} else {
					headerTipText.setText(R.string.simple_pull_to_refresh_footer_more);
				}

			}
			break;
		case REFRESHING:
			// Zero padding shows the whole header while the refresh runs, with the progress bar in
			// place of the arrow.
			headerView.setPadding(0, 0, 0, 0);
			headerProgress.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			if (tipStyle == 1) {
				headerTipText.setText("正在加载...");
			} else {
				headerTipText.setText(R.string.simple_pull_to_refresh_footer_loadingmore);
			}
			lastUpdateText.setVisibility(View.VISIBLE);
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerProgress.setVisibility(View.GONE);

			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			if (tipStyle == 1) {
				headerTipText.setText("下拉加载更多...");
			} else {
				headerTipText.setText(R.string.simple_pull_to_refresh_footer_more);
			}
			lastUpdateText.setVisibility(View.VISIBLE);

			break;
		default:
			break;
		}
	}

	/**
	 * Shows loading text and progress, then calls the listener. Callers have already set
	 * footerState to PULL_TO_REFRESH, so no second load starts until onLoadMoreComplete or
	 * setNoMore changes it.
	 */
	final void startLoadMore() {
		if (loadMoreListener != null) {
			footerText.setText(R.string.simple_pull_to_refresh_footer_loading2);
			footerText.setVisibility(VISIBLE);
			footerProgress.setVisibility(VISIBLE);
			loadMoreListener.onLoadMore(); // 调用加载更多接口
		}
	}

	// 重新计入是否可以加载更多
	public final void resetLoadMore() {
		// Only reopens load-more. The footer text stays as it is until onLoadMoreComplete runs or
		// an idle stop on the last row starts a new load.
		hasMore = true;
	}

	// 设置没有更多
	public final void setNoMore() {
		// Load-more stops and the footer shows the no-more text until resetLoadMore.
		hasMore = false;
		onLoadMoreComplete();
	}

	// 设置最后更新日期
	public final void setAdapterAndUpdateTime(BaseAdapter adapter) {
		// onRefreshComplete writes the same format, so the last-updated text always shows
		// minutes-precision local time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		lastUpdateText.setText(this.getResources().getString(R.string.simple_pull_to_refresh_last_updated) + format.format(new Date()));
		super.setAdapter(adapter);
	}

	// 设置加载更多回调接口
	public final void setOnLoadMoreListener(CustomListView$OnLoadMoreListener listener) {
		// A null listener is ignored and any earlier one kept. This does not show the footer; that
		// needs setFooterEnabled(true).
		if (listener != null) {
			loadMoreListener = listener;
		}
	}

	// 设置下拉刷新回调接口
	public final void setOnRefreshListener(CustomListView$OnRefreshListener listener) {
		// Registering also sets refreshEnabled, so pull gestures begin to work. Null leaves both
		// unchanged.
		if (listener != null) {
			refreshListener = listener;
			refreshEnabled = true;
		}
	}

	// 设置是否可以加载更多
	public final void setFooterEnabled(boolean enabled) {
		footerEnabled = enabled;

		// Inflates the footer only while the list has no footer views, so repeated enabling never
		// adds a second one. The initial footerState follows hasMore, so a list already marked by
		// setNoMore starts in the no-more state.
		if (footerEnabled && getFooterViewsCount() == 0) {

			footerView = inflater.inflate(R.layout.simple_pull_to_refresh_footer, null);
			footerView.setVisibility(View.VISIBLE);

			footerProgress = (ProgressBar) footerView.findViewById(R.id.simple_pull_to_refresh_footer_progressbar);
			footerText = (TextView) footerView.findViewById(R.id.simple_pull_to_refresh_footer_text);

			footerView.setOnClickListener(new FooterClickListener(this));

			this.addFooterView(footerView);
			if (hasMore) {
				footerState = DONE;
			} else {
				footerState = REFRESHING;
			}
		}

		// Disabling removes the footer only while it is visible. A later enable inflates a fresh
		// footer because the footer count is zero again.
		if (!footerEnabled && footerView != null && footerView.getVisibility() == View.VISIBLE) {
			footerView.setVisibility(View.GONE);
			this.removeFooterView(footerView);
		}

	}

	// 设置刷新提示使用加载文字
	public final void setLoadingHint() {
		// Affects only the header text chosen in updateHeader; footer text still comes from
		// resources.
		tipStyle = 1;
	}

	// 设置是否可以刷新
	public final void setRefreshEnabled(boolean enabled) {
		// Unlike setOnRefreshListener, this needs no listener. With refresh enabled and none set,
		// a release still enters REFRESHING and stays there until onRefreshComplete is called.
		refreshEnabled = enabled;
	}

	/**
	 * Ends a refresh by returning to DONE, which hides the header, and stamps the current time.
	 * scrollToTopOnRefresh defaults to false, so by default the list keeps its position.
	 */
	public final void onRefreshComplete() {
		if (this.scrollToTopOnRefresh) {
			setSelection(0);
		}
		headState = DONE;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		lastUpdateText.setText(this.getResources().getString(R.string.simple_pull_to_refresh_last_updated) + format.format(new Date()));
		updateHeader();
	}

	/**
	 * Picks DONE or REFRESHING (no more) from hasMore. This clears the loading state that
	 * onScrollStateChanged set and lets the next load start.
	 */
	public final void onLoadMoreComplete() {
		if (hasMore)
			footerState = DONE; // 加载完成 显示加载更多
		else {
			footerState = REFRESHING; // 没有更多
		}
		updateFooter();
	}

	/**
	 * Shows the refreshing header from code and scrolls to the top. It does not call the refresh
	 * listener, so the caller runs the load and ends with onRefreshComplete.
	 */
	public final void startRefreshing() {
		headState = REFRESHING;
		setSelection(0);
		updateHeader();
	}

	// 滑动
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Both positions subtract 2, so they are equal exactly when the last adapter position,
		// header and footer included, is on screen. For example, first 5, visible 10 and total 15
		// give 13 and 13.
		firstVisible = firstVisibleItem;
		lastVisible = firstVisibleItem + visibleItemCount - 2;
		lastItemPosition = totalItemCount - 2;
		if (totalItemCount > visibleItemCount) {
			hasScrollableContent = true;
		} else {
			hasScrollableContent = false;
		}
	}

	// 滚动状态改变
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load-more starts only when scrolling stops with the last row showing and the footer is
		// not already loading. With refresh enabled it also waits until no refresh is running, so
		// the two never overlap.
		if (footerEnabled) { // 加载更多是否开放
			if (lastVisible == lastItemPosition && scrollState == SCROLL_STATE_IDLE) {

				if (footerState != PULL_TO_REFRESH) { // 不在加载中

					if (hasMore) { // 如果有更多
						if (refreshEnabled) { // 刷新是否开放

							if (headState != REFRESHING) { // 如果不是正在刷新

								footerState = PULL_TO_REFRESH;
								startLoadMore();
								updateFooter();
							}
						} else { // 刷新未开放
							footerState = PULL_TO_REFRESH;
							startLoadMore();
							updateFooter();
						}
					} else { // 没有更多
						// Without more data, an idle stop at the end just shows the no-more text
						// again.
						footerState = REFRESHING;
						updateFooter();
					}
				}
			}
		} else { // 加载更多未开放
			// With load-more off, a visible footer is removed on the next scroll state change, the
			// same as setFooterEnabled(false).
			if (footerView != null && footerView.getVisibility() == View.VISIBLE) {
				System.out.println("this.removeFooterView(endRootView);...");
				footerView.setVisibility(View.GONE);
				this.removeFooterView(footerView);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Pull handling runs only with refresh enabled and no load-more running. Every event still
		// reaches ListView at the end, so normal scrolling continues.
		if (refreshEnabled) {

			if (!footerEnabled || footerState != PULL_TO_REFRESH) {

				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull can begin only while position 0 is the first visible item. startY is
					// the anchor for all later distance sums.
					if (firstVisible == 0) {
						if (!touching) {
							touching = true; // 开始触摸
							startY = (int) event.getY();
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					// Releasing from PULL_TO_REFRESH collapses the header, and releasing from
					// RELEASE_TO_REFRESH starts the refresh. The first branch sets DONE, so it
					// never falls into the second.
					if (headState != REFRESHING && headState != LOADING) {

						int state = headState;

						if (headState == PULL_TO_REFRESH) {
							headState = DONE;
							updateHeader();
						}
						if (headState == RELEASE_TO_REFRESH) {
							headState = REFRESHING;
							updateHeader();
							if (refreshListener != null) {
								refreshListener.onRefresh(); // 调用下拉刷新接口
							}
						}
					}
					// Clearing touching makes the next gesture record a fresh startY.
					touching = false; // 结束触摸
					releaseReady = false; // 结束释放状态
					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture never refreshes; it only collapses the header unless a
					// refresh is already running.
					if (headState != REFRESHING && headState != LOADING) {
						headState = DONE;
						updateHeader();
					}
					touching = false; // 结束触摸
					releaseReady = false; // 结束释放状态
					break;
				// 手指按下后移动
				case MotionEvent.ACTION_MOVE:
					int absY = (int) event.getY();

					// 如果在下拉刷新 head还未显示 并且已经触摸 则记录开始位置
					if (!touching && firstVisible == 0) {
						// Covers gestures that began mid-list. Once scrolling brings position 0 to
						// the top, the anchor is taken from this move event.
						touching = true;
						startY = absY;
					}
					// start refresh
					if (headState != REFRESHING && touching && headState != LOADING) {
						// 如果释放位置状态
						if (headState == RELEASE_TO_REFRESH) {
							// Pins the list to the top while the header is being stretched.
							setSelection(0);
							// 如果往上滑超过滑动位置 并且没有移动到终点
							if (((absY - startY) / 3 < headerHeight) && (absY - startY) > 0) {
								headState = PULL_TO_REFRESH;
								updateHeader();
								// 上拉状态
							} else if (absY - startY <= 0) {
								headState = DONE;
								updateHeader();
							}
						}
						// If in pull state, indicating that user is
						// pulling to refresh,decide which state should
						// go to
						// 如果在下拉状态, 标示用户指定执行什么操作
						if (headState == PULL_TO_REFRESH) {
							setSelection(0);
							// A 180 px move gives 180 / 3 = 60 >= 60, so the state becomes
							// RELEASE_TO_REFRESH. releaseReady lets updateHeader turn the arrow
							// back later.
							if (((absY - startY) / 3) >= headerHeight) {
								headState = RELEASE_TO_REFRESH;
								releaseReady = true;
								updateHeader();
							} else if ((absY - startY) <= 0) {
								headState = DONE;
								updateHeader();
							}
						}
						// If in done state,indicating that user is trying
						// to execute what operation
						if (headState == DONE) {
							// The checks run in order within one event, so a single large move
							// from DONE reaches only PULL_TO_REFRESH here. RELEASE_TO_REFRESH can
							// come on the next move.
							if ((absY - startY) > 0) {
								headState = PULL_TO_REFRESH;
								updateHeader();
							}
						}
						// Update the header by moving
						if (headState == PULL_TO_REFRESH) {
							// Padding grows with the pull: headerHeight 60 and a 90 px move give
							// -60 + 30 = -30, so half the header shows.
							headerView.setPadding(0, -1 * headerHeight + (absY - startY) / 3, 0, 0);
						}
						if (headState == RELEASE_TO_REFRESH) {
							// Past the threshold this padding turns positive, and the header drops
							// below its natural spot.
							headerView.setPadding(0, (absY - startY) / 3 - headerHeight, 0, 0);
						}
					}
					break;
				default:
					break;
				}
			}
		}

		return super.onTouchEvent(event);
	}
}
