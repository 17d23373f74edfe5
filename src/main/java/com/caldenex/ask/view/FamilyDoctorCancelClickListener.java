/*
 * Dismisses the family doctor's department popup on cancel; selectedPosition and the listener are
 * left untouched, so nothing counts as chosen.
 */
package com.caldenex.ask.view;

import android.view.View;

/** Closes the family doctor's department popup. */
class FamilyDoctorCancelClickListener implements View.OnClickListener {

	private final SelectFamilyDoctorDeparmentPopupWindow window;

	FamilyDoctorCancelClickListener(SelectFamilyDoctorDeparmentPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
