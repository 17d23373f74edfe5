package com.caldenex.ask.view;

import android.view.View;
import android.widget.AdapterView;

/** Choosing a sort option makes it current, tells the listener and closes the popup. */
public class SelectSortingPopupWindow$SortingItemClickListener implements AdapterView.OnItemClickListener {

	final SelectSortingPopupWindow window;

	public SelectSortingPopupWindow$SortingItemClickListener(SelectSortingPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		window.currentSorting = window.sortItems[position];
		if (window.listener != null) {
			window.listener.onSortingClick(window.sortItems[position], position);
		}
		window.dismiss();
	}
}
