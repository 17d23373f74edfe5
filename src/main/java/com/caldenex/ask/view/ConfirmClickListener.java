/*
 * Dismisses the visiting-time popup it was built with on any click of the view it is set on.
 */
package com.caldenex.ask.view;

import android.view.View;

/** Closes the visiting-time popup. */
class ConfirmClickListener implements View.OnClickListener {

	private final HomeDoctorVisitTimePopupWindow window;

	ConfirmClickListener(HomeDoctorVisitTimePopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
