/*
 * LinearLayout that infers whether the soft keyboard has appeared or disappeared from large jumps
 * in its own height, and reports this to one registered listener. The first sizing records the
 * full height, which is later used to compute the keyboard height.
 */
package com.caldenex.askxywy.domain.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 用于监听软键盘弹起与收回的 LinearLayout
 */
public class SoftListenerView extends LinearLayout{

	private int lastHeight;
	private OnSoftStateListener listener;

	public SoftListenerView(Context context,AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
	}

	public SoftListenerView(Context context,AttributeSet attrs ) {
		super(context,attrs);
	}

	public SoftListenerView(Context context) {
		super(context);
	}

	public enum SoftState {
		SHOW, HIDE
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// oldh is 0 only on the first layout, so lastHeight keeps the initial height and is not
		// changed by this method afterwards.
		if (oldh == 0) {
			lastHeight = h;
		} else {
			if (listener != null) {
				final int dh = h - oldh;
				// Jumps of 200 pixels or less are ignored. For example, if the first height is
				// 1800 and the view shrinks to 1100, then dh is -700 and SHOW is reported with
				// 1800 - 1100 = 700.
				if (Math.abs(dh) > 200) {
					if (dh > 0) {
						listener.onSoftStateChanged(SoftState.HIDE, 0);
					} else {
						listener.onSoftStateChanged(SoftState.SHOW, lastHeight - h);
					}
				}
			}
		}
	}


	public void setSoftListener(OnSoftStateListener listener) {
		this.listener = listener;
	}

	
	public interface OnSoftStateListener {
		/**
		 * 监听软键盘的显示和隐藏
		 * @param state 软键盘状态
		 * @param height 软键盘的高度，隐藏时为 0
		 */
		void onSoftStateChanged(SoftState state, int height);
	}

}
