/*
 * A click handler that closes the sort popup without changing its current sorting or telling its
 * listener.
 */
package com.caldenex.ask.view;

import android.view.View;

/** Closes the sort popup without a choice. */
public class SelectSortingPopupWindow$SortingDismissListener implements View.OnClickListener {

	final SelectSortingPopupWindow window;

	public SelectSortingPopupWindow$SortingDismissListener(SelectSortingPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
