/*
 * Dismisses the department popup it was given whenever the view it is attached to is clicked.
 */
package com.caldenex.ask.view;

import android.view.View;

/** Closes the expert search's department popup. */
class DepartmentCancelClickListener implements View.OnClickListener {

	private final SelectDeparmentPopupWindow window;

	DepartmentCancelClickListener(SelectDeparmentPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
