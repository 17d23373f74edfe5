package com.caldenex.ask.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes a full-screen popup when the user taps its dimmed part: touches on the popup's own views
 * are taken by those views and never reach its root.
 */
class OutsideTouchDismiss implements View.OnTouchListener {

	private final PopupWindow window;

	OutsideTouchDismiss(PopupWindow window) {
		this.window = window;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			window.dismiss();
		}
		return true;
	}
}
