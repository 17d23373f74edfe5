package com.caldenex.ask.view;

import android.view.View;
import android.widget.AdapterView;

/** Choosing a visiting date hands its position to the listener and closes the popup. */
class ExpertDataItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectExpertDataPopupWindow window;

	ExpertDataItemClickListener(SelectExpertDataPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		window.selectedIndex = position;
		if (window.listener != null) {
			window.listener.onExpertDataClick(position);
		}
		window.dismiss();
	}
}
