package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells its listener each time it is scrolled to the bottom of its content.
 */
public class BottomScrollView extends ScrollView {

	/** Told that the view has reached the bottom. */
	public interface OnScrollToBottomListener {
		void onScrollToBottom();
	}

	private OnScrollToBottomListener listener;
	private boolean atBottom;

	public BottomScrollView(Context context) {
		super(context);
	}

	public BottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BottomScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		boolean bottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight();
		// Reported once per arrival, not again while the view stays at the bottom.
		if (bottom && !atBottom && listener != null) {
			listener.onScrollToBottom();
		}
		atBottom = bottom;
	}
}
