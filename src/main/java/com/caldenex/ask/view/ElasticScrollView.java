/*
 * Adds pull-down refresh to a ScrollView. A single vertical LinearLayout holds an inflated header
 * at index 0 and the page content below it. The header is kept above view by negative top padding
 * equal to its measured height. Once a listener is set, onTouchEvent follows downward drags that
 * begin at scroll position 0, moves the header by a third of the drag and walks refreshState
 * through DONE, PULL_TO_REFRESH and REFRESH, with updateHeaderState redrawing the header for each
 * state. Releasing in REFRESH shows the progress bar in RELEASE_TO_REFRESH and calls onRefresh,
 * and the header stays open until resetRefresh is called.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.ask.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * scrollview，实现弹性下拉刷新
 */
public class ElasticScrollView extends ScrollView {
	private LinearLayout headerLayout;
	private int width, height;
	private LinearLayout contentLayout;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView tipText, timeText;
	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;
	private boolean hasMoved, isTouching;
	/**
	 * moveStartY is the touch Y taken as the drag origin when a pull begins at the top;
	 * headerPadding is 10dp converted to pixels.
	 */
	private int moveStartY, headerPadding;
	private ElasticScrollView$OnRefreshListener refreshListener;
	/**
	 * downY is the Y of the last ACTION_DOWN seen by onInterceptTouchEvent, used to detect a
	 * downward drag.
	 */
	private int refreshState, downY;
	/**
	 * needRotateBack is set on entering REFRESH, so the arrow is turned back only if it had been
	 * flipped up.
	 */
	private boolean refreshEnabled, needRotateBack;
	/**
	 * LOADING has no case in updateHeaderState; the touch code treats it like RELEASE_TO_REFRESH
	 * and ignores pulls and releases in it.
	 */
	private static final int REFRESH = 0, PULL_TO_REFRESH = 1, RELEASE_TO_REFRESH = 2, DONE = 3, LOADING = 4;
	private SimpleDateFormat dateFormat;

	public ElasticScrollView(Context context) {
		super(context);
		initView(context);
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		// 10dp to pixels, rounded: at density 2.0 this is 10 * 2.0 + 0.5 = 20.5, truncated to 20.
		this.headerPadding = (int) (10 * getContext().getResources().getDisplayMetrics().density + 0.5f);
		LayoutInflater inflater = LayoutInflater.from(context);
		contentLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(layoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		// The header is inflated without a parent so it can be measured here and added to
		// contentLayout afterwards.
		headerLayout = (LinearLayout) inflater.inflate(R.layout.widget_listview_header, null);
		arrowImage = (ImageView) headerLayout.findViewById(R.id.imageView_arrow);
		progressBar = (ProgressBar) headerLayout.findViewById(R.id.progressBar);
		tipText = (TextView) headerLayout.findViewById(R.id.textView_tip);
		timeText = (TextView) headerLayout.findViewById(R.id.textView_time);
		LinearLayout header = headerLayout;
		ViewGroup.LayoutParams param = header.getLayoutParams();
		// When the header has no layout params, it is measured as match-parent width and
		// wrap-content height.
		if (param == null) {
			param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, param.width);
		int lpHeight = param.height;
		int childHeightSpec;
		// A fixed positive height is measured exactly; match-parent or wrap-content heights are
		// measured unbounded, so the header reports its natural height.
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		// Measuring before attachment makes getMeasuredHeight valid for hiding the header and for
		// the pull thresholds in onTouchEvent.
		header.measure(childWidthSpec, childHeightSpec);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		// The time text shows when the view was built and is refreshed only by resetRefresh.
		Date date = new Date(System.currentTimeMillis());
		String timestr = dateFormat.format(date);
		timeText.setText(timestr);

		height = headerLayout.getMeasuredHeight();
		width = headerLayout.getMeasuredWidth();
		// Negative top padding equal to the height pushes the header fully out of view; a height
		// of 60 gives a padding of -60.
		headerLayout.setPadding(0, -1 * height, 0, 0);
		headerLayout.invalidate();
		Log.i("size", "width:" + width + " height:" + height);
		contentLayout.addView(headerLayout);
		// A ScrollView takes one direct child, so all content goes through contentLayout.
		addView(contentLayout);
		// The arrow flips from 0 to -180 degrees about its centre in 250 ms and back in 200 ms;
		// fillAfter keeps the final angle after each run.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		refreshState = DONE;
		// Pull handling stays off until setOnRefreshListener is called.
		refreshEnabled = false;
		hasMoved = false;
	}

	/**
	 * Sets header visibility, text, arrow animation and, for DONE and RELEASE_TO_REFRESH, padding
	 * to match refreshState; it must run after each state change, and LOADING falls to the default
	 * case and changes nothing.
	 */
	private void updateHeaderState() {
		switch (refreshState) {
		case REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnimation);
			tipText.setText("松开即可刷新...");
			Log.i("ElasticScrollView", "当前状态，松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// The arrow turns back only when coming down from REFRESH; entering PULL_TO_REFRESH
			// from DONE leaves it pointing the resting way.
			if (needRotateBack) {
				needRotateBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDownAnimation);
			}
			tipText.setText("下拉可以刷新...");
			Log.i("ElasticScrollView", "当前状态，下拉刷新");
			break;
		case RELEASE_TO_REFRESH:
			// Fixed padding on both sides keeps the header open while loading, however far the
			// user pulled.
			headerLayout.setPadding(0, headerPadding, 0, headerPadding);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipText.setText("努力加载中...");
			timeText.setVisibility(View.VISIBLE);
			Log.i("ElasticScrollView", "当前状态,正在刷新...");
			break;
		case DONE:
			// Hides the header again with the same negative padding used in initView.
			headerLayout.setPadding(0, -1 * height, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
			tipText.setText("下拉可以刷新...");
			timeText.setVisibility(View.VISIBLE);
			Log.i("ElasticScrollView", "当前状态，done");
			break;
		default:
			break;
		}
	}

	/**
	 * Ends a refresh: it stamps the time text with now and returns to DONE, so the header hides
	 * and new pulls are accepted, then scrolls to the top.
	 */
	public final void resetRefresh() {
		refreshState = DONE;
		Date date = new Date(System.currentTimeMillis());
		String timestr = dateFormat.format(date);
		timeText.setText(timestr);
		updateHeaderState();
		invalidate();
		smoothScrollTo(0, 0);
	}

	/**
	 * Index 1 puts the view right below the header; each later call inserts at 1 again, so views
	 * added later appear above earlier ones.
	 */
	public final void addContentView(View v) {
		contentLayout.addView(v, 1);
	}

	/**
	 * Any call, even with null, enables pull handling; onTouchEvent checks the listener for null
	 * before calling it.
	 */
	public final void setOnRefreshListener(ElasticScrollView$OnRefreshListener r) {
		refreshListener = r;
		refreshEnabled = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int my = (int) ev.getY();
			if (my - downY > 1) {
				return true;
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		case MotionEvent.ACTION_DOWN:
			downY = (int) ev.getY();
			Log.i("ElasticScrollView", "在down时候记录当前位置‘");
			return super.onInterceptTouchEvent(ev);
		case MotionEvent.ACTION_UP:
			int my1 = (int) ev.getY();
			if (my1 - downY > 1) {
				return true;
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		default:
			return super.onInterceptTouchEvent(ev);
		}

	};

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull baseline is taken only at scroll top; another DOWN during the same pull
				// keeps the first baseline.
				if (getScrollY() == 0 && !isTouching) {
					isTouching = true;
					moveStartY = (int) event.getY();
					Log.i("ElasticScrollView", "在down时候记录当前位置‘");
				}
				break;

			case MotionEvent.ACTION_UP:
				// In RELEASE_TO_REFRESH or LOADING a release changes no state until resetRefresh.
				if (refreshState != RELEASE_TO_REFRESH && refreshState != LOADING) {
					// Released short of the threshold, the header hides without calling the
					// listener.
					if (refreshState == PULL_TO_REFRESH) {
						refreshState = DONE;
						updateHeaderState();
						Log.i("ElasticScrollView", "由下拉刷新状态，到done状态");
					}
					// Released past the threshold, the loading header shows and onRefresh runs;
					// the header stays open until resetRefresh.
					if (refreshState == REFRESH) {
						refreshState = RELEASE_TO_REFRESH;
						updateHeaderState();
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
						Log.i("ElasticScrollView", "由松开刷新状态，到done状态");
					}
				}
				// Clearing isTouching makes the next gesture take a fresh baseline.
				isTouching = false;
				needRotateBack = false;
				break;

			case MotionEvent.ACTION_CANCEL:
				// A cancelled pull hides the header again without calling the listener.
				if (refreshState == PULL_TO_REFRESH || refreshState == REFRESH) {
					refreshState = DONE;
					updateHeaderState();
				}
				isTouching = false;
				needRotateBack = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int moveY = (int) event.getY();
				// A gesture that began while scrolled down gets its baseline at the first MOVE
				// after reaching the top.
				if (!isTouching && getScrollY() == 0) {
					Log.i("ElasticScrollView", "在move时候记录下位置");
					isTouching = true;
					moveStartY = moveY;
				}
				if (refreshState != RELEASE_TO_REFRESH && isTouching && refreshState != LOADING) {
					if (refreshState == REFRESH) {
						hasMoved = true;
						// Dragging back below the threshold returns to PULL_TO_REFRESH; dragging
						// back to or above the baseline closes the header.
						if ((moveY - moveStartY) / 3 < height && moveY - moveStartY > 0) {
							refreshState = PULL_TO_REFRESH;
							updateHeaderState();
							Log.i("ElasticScrollView", "由松开刷新状态转变到下拉刷新状态");
						} else if (moveY - moveStartY <= 0) {
							refreshState = DONE;
							updateHeaderState();
							Log.i("ElasticScrollView", "由松开刷新状态转变到done状态");
						}
					}
					if (refreshState == PULL_TO_REFRESH) {
						hasMoved = true;
						// The drag is divided by 3, so a header height of 60 needs 180 pixels to
						// reach REFRESH; integer division turns 179 into 59, which stays
						// PULL_TO_REFRESH.
						if ((moveY - moveStartY) / 3 >= height) {
							refreshState = REFRESH;
							needRotateBack = true;
							updateHeaderState();
							Log.i("ElasticScrollView", "由done或者下拉刷新状态转变到松开刷新");
						} else if (moveY - moveStartY <= 0) {
							refreshState = DONE;
							updateHeaderState();
							Log.i("ElasticScrollView", "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					// The first downward move from DONE opens the header; these checks run in
					// sequence, so one event can pass through several states.
					if (refreshState == DONE && moveY - moveStartY > 0) {
						refreshState = PULL_TO_REFRESH;
						updateHeaderState();
					}
					if (refreshState == PULL_TO_REFRESH) {
						// Top padding follows the drag: height 60, headerPadding 20 and a 90-pixel
						// drag give -60 + 30 + 20 = -10.
						headerLayout.setPadding(0, -1 * height + (moveY - moveStartY) / 3 + headerPadding, 0, headerPadding);
					}
					if (refreshState == REFRESH) {
						// This uses the same formula as PULL_TO_REFRESH, so the header keeps
						// growing past the threshold without a jump.
						headerLayout.setPadding(0, (moveY - moveStartY) / 3 - height + headerPadding, 0, headerPadding);
					}
					// The event is consumed without super only when the move began in
					// PULL_TO_REFRESH or REFRESH, so the content does not scroll while the header
					// is being pulled.
					if (hasMoved) {
						hasMoved = false;
						return true;
					}
				}
			}
		}
		// Everything not consumed above gets normal ScrollView scrolling, including every event
		// while refresh is disabled.
		return super.onTouchEvent(event);
	}

}
