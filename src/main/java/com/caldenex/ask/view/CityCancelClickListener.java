package com.caldenex.ask.view;

import android.view.View;

/** Closes the city filter without a choice. */
class CityCancelClickListener implements View.OnClickListener {

	private final SelectCityPopupWindow window;

	CityCancelClickListener(SelectCityPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		window.dismiss();
	}
}
