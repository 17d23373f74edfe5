/*
 * ScrollView with an elastic overscroll. At the top or bottom, finger drags shift the first child
 * by its own scroll offset, damped and capped. On release, a non-zero child offset is stored along
 * with a per-step amount, and a message is sent to a SpringHandler built around this view. Every
 * event is still passed to ScrollView afterwards.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class SpringCustomScrollview extends ScrollView {

	/**
	 * The first child is captured in onFinishInflate. Without it, every touch goes straight to
	 * ScrollView.
	 */
	View contentView;
	private float lastY;
	int pendingScrollY = 0;
	boolean isSpringing = false;
	int scrollStep = 0;

	Handler springHandler = new SpringHandler(this);
	Context context;
	
	public SpringCustomScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SpringCustomScrollview(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The down y is recorded here so the first MOVE has a start point, even if
			// onTouchEvent never sees the down.
			lastY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		}

		boolean handled;
		switch (ev.getAction()) {

		case MotionEvent.ACTION_UP:
			if (contentView.getScrollY() != 0) {
				isSpringing = true;
				pendingScrollY = contentView.getScrollY();
				// The step is a tenth of the offset, for example 85 px gives 8. The fields are set
				// before the message so the handler reads current values.
				scrollStep = pendingScrollY / 10;
				springHandler.sendEmptyMessage(0);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float y = ev.getY();
			// deltaY is positive when the finger moves up. lastY is updated on every move so
			// deltas never accumulate.
			int deltaY = (int) (lastY - y);
			lastY = y;
			int scrollRange = contentView.getMeasuredHeight() - getHeight();
			int scrollY = getScrollY();

			boolean outBound = false;
			if (scrollY == 0 || scrollY == scrollRange) {
				outBound = true;
			}

			if (outBound) {
				int pendingScroll = contentView.getScrollY();
				// Drags are damped to 40% and applied only while the offset is within ±200, for
				// example a 30 px move shifts the child 12 px. The last step can pass 200.
				if (pendingScroll < 200 && pendingScroll > -200) {
					contentView.scrollBy(0, (int) (deltaY * 0.4F));
					isSpringing = false;
				}
			}
			break;

		default:
			break;
		}

		handled = super.onTouchEvent(ev);
		return handled;
	}
}
