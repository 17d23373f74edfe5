package com.caldenex.ask.view;

import android.view.View;
import android.widget.AdapterView;

/** Choosing a group in the expert search's department popup shows its departments. */
class PrimaryDepartmentItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectDeparmentPopupWindow window;

	PrimaryDepartmentItemClickListener(SelectDeparmentPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		window.selectedPosition = position;
		window.primaryAdapter.notifyDataSetChanged();
		window.secondaryAdapter.notifyDataSetChanged();
	}
}
