package com.caldenex.ask.view;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a place of the city filter picks it. */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectCityPopupWindow window;

	CityItemClickListener(SelectCityPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SelectCityPopupWindow.selectCity(window, position);
	}
}
