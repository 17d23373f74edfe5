/*
 * Swipe-through guide. Touches on the activity go to a GestureDetector, whose fling callback moves
 * a page index and snaps the CustomScrollLayout to it, clamped to the layout's child count. The
 * "first" intent extra marks a first launch; in that case, pressing back opens the home page
 * before the guide closes. A continue button gets its own listener built with this activity.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.view.CustomScrollLayout;
import com.caldenex.ask.view.CustomScrollLayout$OnViewChangeListener;

public class Guidance extends Activity implements GestureDetector.OnGestureListener,
		CustomScrollLayout$OnViewChangeListener {
	private CustomScrollLayout scrollLayout;
	/**
	 * Minimum horizontal fling distance, in raw pixels, before a page change.
	 */
	private final int swipeThreshold = 60;
	private int currentPage, lastPage;
	boolean isFirstLaunch = false;

	// 页面切换
	@Override
	public final void onViewChanged() {

	}

	// 创建时执行
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		// 是否第一次启动
		Bundle extras = getIntent().getExtras();
		// getExtras is null if the intent has no extras, so the launching intent must carry them.
		isFirstLaunch = extras.getBoolean("first", false);
		gestureDetector = new GestureDetector(this);
		currentPage = lastPage = 0;
		// 绑定scrollLayout并设置当前显示的页
		scrollLayout = (CustomScrollLayout) this
				.findViewById(R.id.ScrollLayoutContainer);
		// The page count is the number of children in the scroll layout, fixed at creation.
		pageCount = scrollLayout.getChildCount();
		Button continueButton = (Button) this.findViewById(R.id.BtnContinue);
		continueButton.setOnClickListener(new ContinueClickListener(this));
		currentPage = 0;
		scrollLayout.setOnViewChangeListener(this);
	}

	// 手势检测
	private GestureDetector gestureDetector;

	// 手指按下时执行
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning true on down lets the detector keep tracking the gesture so that onFling can
		// fire.
		return true;
	}

	// 页面总数
	private int pageCount;

	// 监听屏幕滑动的事件
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A positive distance means the finger moved right, which goes back a page; a negative one
		// moves forward. For example, on page 0 of 3, a fling from x=300 to x=200 gives -100,
		// which is past 60, so currentPage becomes 1.
		float distance = e2.getX() - e1.getX();
		if (Math.abs(distance) > swipeThreshold) {
			if (distance > 0) {
				if (currentPage != 0)
					currentPage--;
			} else {
				if (currentPage != pageCount - 1)
					currentPage++;
			}
			// Snaps even when the index was already at an end, which keeps the view on the first
			// or last page.
			scrollLayout.snapToScreen(currentPage);
		}
		return false;
	}

	// 长触
	@Override
	public void onLongPress(MotionEvent e) {
	}

	// 滑动事件处理
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	// 重按
	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	// 当接触时处理
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches go to the detector; before onCreate sets it, touches are ignored.
		if (gestureDetector != null) {
			return gestureDetector.onTouchEvent(event);
		}
		return false;
	}

	// 按键事件处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event acts, so holding the key does not repeat this.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// On first launch the home page is opened before the guide finishes; otherwise the
			// guide just finishes.
			if (this.isFirstLaunch) {
				Intent intent = new Intent(Guidance.this, HomeActivity.class);
				this.startActivity(intent);
			}
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 当activity自动焦点转移时执行
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 当触发事件跳转到此activity时执行
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
