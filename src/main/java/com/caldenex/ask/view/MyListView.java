/*
 * Implements a ListView with a pull-down-to-refresh header. The constructor measures the header
 * before it is attached, then hides it above the list with a negative top padding equal to its
 * height. onScroll records the first visible row, so onTouchEvent only anchors a pull when the top
 * row is showing. Touch moves drive a small state machine: 3 is idle, 1 is pulling below the
 * threshold, 0 is past the threshold, and 2 is refreshing. updateHeader turns each state into the
 * arrow, progress bar, text and padding. A release in state 0 calls the listener, and the caller
 * must call completeRefresh to hide the header again.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caldenex.ask.R;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
		
	private ImageView arrowImage;		// 箭头	
	private RotateAnimation flipDown;
	private RotateAnimation flipUp;
	private int headerHeight;
	private int firstVisibleItem;
	private int headerWidth;
	private LinearLayout headerView;
	private LayoutInflater inflater;
	private MyListView$OnRefreshListener refreshListener;
	private ProgressBar progressBar;
	/**
	 * 3 idle, 1 pulling, 0 ready to release, 2 refreshing; touch handling treats state 4 like 2
	 * and ignores gestures in either.
	 */
	private int state;
	/**
	 * Y of the touch where the current pull began; all pull distances are measured from it.
	 */
	private int startY;
	private TextView statusText;
	/**
	 * Set when a pull crosses into state 0, so that falling back to state 1 plays the flip-down
	 * animation once.
	 */
	private boolean bounceBack;
	/**
	 * True once a pull is anchored on the top row; cleared on release and cancel.
	 */
	private boolean touchStarted;
	/**
	 * False until setListener runs, so pull handling stays off until a listener exists.
	 */
	private boolean scrollEnabled;
	private boolean pullEnabled = true;
			
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);	
		headerView = (LinearLayout) inflater.inflate(R.layout.refresh_header, null);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progress);
		statusText = (TextView) headerView.findViewById(R.id.refresh_status);

		View header = headerView;
		ViewGroup.LayoutParams lp = header.getLayoutParams();
		// A view inflated without a parent may have no layout params, so match-width and
		// wrap-height params are assumed for the measure.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0 + 0, lp.width);
		int lpHeight = lp.height;
		int headerHeightSpec;
		// A fixed header height is measured exactly; otherwise the height is left unconstrained so
		// the header reports its natural height.
		if (lpHeight > 0) {
			headerHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			headerHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		header.measure(childWidthSpec, headerHeightSpec);	
		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// A top padding of minus the header height pushes the whole header above the list, hiding
		// it until a pull reveals it.
		headerView.setPadding(0, headerHeight * -1, 0, 0);
		headerView.invalidate();

		// Adding the header with null data and isSelectable false keeps it from being selected as
		// a row.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// Turns the arrow 180 degrees around its centre over 250 ms; fillAfter keeps it turned
		// after the animation ends. flipDown below turns it back in 200 ms.
		flipUp = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUp.setInterpolator(new LinearInterpolator());
		flipUp.setDuration(250);
		flipUp.setFillAfter(true);
		flipDown = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDown.setInterpolator(new LinearInterpolator());
		flipDown.setDuration(200);
		flipDown.setFillAfter(true);
		// The list starts idle with the header hidden.
		state = 3;
		scrollEnabled = false;
	}
	
	/**
	 * 显示刷新状态
	 */
	private void updateHeader() {
		switch (state) {
			case 1:
				progressBar.setVisibility(View.GONE);
				statusText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.VISIBLE);

				// The arrow is flipped back only when a pull drops from state 0 to state 1, not on
				// every update in state 1.
				if (bounceBack) {
					bounceBack = false;
					arrowImage.clearAnimation();
					arrowImage.startAnimation(flipDown);
					statusText.setText("下拉刷新");
				} else {
					statusText.setText("下拉刷新");
				}
				break;
			case 0:
				arrowImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				statusText.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipUp);
				statusText.setText("松开刷新");
				break;
			case 2:
				// Zero padding shows the full header while the refresh runs.
				headerView.setPadding(0, 0, 0, 0);
				progressBar.setVisibility(View.VISIBLE);
				arrowImage.clearAnimation();
				arrowImage.setVisibility(View.GONE);
				statusText.setText("正在刷新...");
				break;
			case 3:
				// Restores the negative padding so the header is hidden again.
				headerView.setPadding(0, headerHeight * -1, 0, 0);
				progressBar.setVisibility(View.GONE);
				arrowImage.clearAnimation();
				arrowImage.setImageResource(R.drawable.arrow);
				statusText.setText("下拉刷新");
				break;
		}
	}
	
	/**
	 * 刷新完成
	 */
	public final void completeRefresh() {
		// Must be called when the refresh work ends; until then the header stays open showing
		// "正在刷新...".
		state = 3;
		updateHeader();
	}
	
	/** The favourites and appointments screens' names: ends a refresh (completeRefresh). */
	public final void onRefreshComplete() {
		completeRefresh();
	}

	/** Shows the refreshing header while a load started by the screen runs. */
	public final void showRefreshing() {
		state = 2;
		updateHeader();
	}

	public final void bindAdapter(android.widget.ListAdapter adapter) {
		setAdapter(adapter);
	}

	/** Pulling the list down calls the listener; pulling works once a listener is set. */
	public final void setListener(MyListView$OnRefreshListener listener) {
		refreshListener = listener;
		scrollEnabled = true;
	}

	/**
	 * When false, onTouchEvent hands every event straight to ListView and the header never moves.
	 */
	public final void setRefreshEnabled(boolean enabled) {
		pullEnabled = enabled;
	}

	/**
	 * 滚动监听
	 */
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 保存firstVisible
		this.firstVisibleItem = firstVisibleItem;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	/**
	 * touch事件监听
	 */
	public boolean onTouchEvent(MotionEvent event) {
		
		if (pullEnabled == false) return super.onTouchEvent(event);
		else if(scrollEnabled){
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A pull is only anchored when the first visible row is the top one.
					if (firstVisibleItem == 0 && !touchStarted) {
						touchStarted = true;
						startY = (int) event.getY();
					}
					break;
				case MotionEvent.ACTION_UP:
					// A release during a refresh, or in state 4, changes nothing.
					if (state != 2 && state != 4) {
						int state = this.state;
						// A release short of the threshold collapses the header; because state
						// becomes 3, the next check cannot also fire on the same release.
						if (this.state == 1) {
							this.state = 3;
							updateHeader();
						}	
						// A release past the threshold shows the refreshing header first, then
						// calls the listener if one is set.
						if (this.state == 0) {
							this.state = 2;
							updateHeader();
							if (refreshListener != null)
								refreshListener.onRefresh();
						}
					}					
					touchStarted = false;
					bounceBack = false;
					break;
				case MotionEvent.ACTION_CANCEL:
					// A cancelled gesture collapses any pull in progress but leaves a running
					// refresh alone.
					if (state == 0 || state == 1) {
						state = 3;
						updateHeader();
					}
					touchStarted = false;
					bounceBack = false;
					break;
				case MotionEvent.ACTION_MOVE:
					int currentY = (int) event.getY();
					// If the list was scrolled when the finger went down, the pull anchors on the
					// first move after the top row comes into view.
					if (!touchStarted && firstVisibleItem == 0) {
						touchStarted = true;
						startY = currentY;
					}
					if (state != 2 && touchStarted && state != 4) {
						if (state == 0) {
							setSelection(0);
							// Finger travel is divided by 3 before it is compared with the header
							// height. With a 60 px header, a 150 px drag gives 50, which is under
							// 60, so the state falls back to 1.
							if (((currentY - startY) / 3 < headerHeight)&& (currentY - startY > 0)) {
								state = 1;
								updateHeader();
							} else if (currentY - startY <= 0) {
								state = 3;
								updateHeader();
							}
						}
						if (state == 1) {
							setSelection(0);
							// With a 60 px header, a drag of 180 px or more gives at least 60, so
							// the state becomes 0 and the release prompt shows.
							if ((currentY - startY) / 3 >= headerHeight) {
								state = 0;
								bounceBack = true;
								updateHeader();
							} else if (currentY - startY <= 0) {
								state = 3;
								updateHeader();
							}
						}
						// Any downward move from idle starts a pull.
						if (state == 3 && currentY - startY > 0) {
							state = 1;
							updateHeader();
						}
						// The header slides in by a third of the drag. With a 60 px header and a
						// 150 px drag, the padding is -60 + 50 = -10.
						if (state == 1) {
							headerView
									.setPadding(
											0,
											-1
													* headerHeight
													+ ((currentY - startY) / 3),
											0, 0);
						}
						// Past the threshold the padding becomes positive, for example 210 px / 3
						// - 60 = 10, so the header moves further down than its own height.
						if (state == 0) {
							headerView
									.setPadding(0, (currentY - startY) / 3
											- headerHeight, 0, 0);
						}
					}
			}
		}
		// Every event is still passed to ListView, so normal scrolling and clicks keep working
		// during a pull.
		return super.onTouchEvent(event);
	}
}
