/*
 * Closes the visiting-date popup on cancel, leaving its selectedIndex as it was and calling no
 * listener.
 */
package com.caldenex.ask.view;

import android.view.View;

/** Closes the visiting-date popup. */
class ExpertDataCancelClickListener implements View.OnClickListener {

	private final SelectExpertDataPopupWindow window;

	ExpertDataCancelClickListener(SelectExpertDataPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
