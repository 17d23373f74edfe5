package com.caldenex.ask.view;

import android.content.Context;

import com.caldenex.doc.data.DepartmentData;

/** The departments of the chosen group of the expert search's department popup. */
class SecondaryDepartmentAdapter extends DepartmentListAdapter {

	private final SelectDeparmentPopupWindow window;

	SecondaryDepartmentAdapter(SelectDeparmentPopupWindow window, Context context) {
		super(context, false);
		this.window = window;
	}

	@Override
	DepartmentData departments() {
		return window.departmentLoader;
	}

	@Override
	int selectedGroup() {
		return window.selectedPosition;
	}
}
