/*
 * Serves the popup's group column by handing the base adapter, built with its flag set to true,
 * the window's department data and selected group index, read fresh on each call so no copy goes
 * stale.
 */
package com.caldenex.ask.view;

import android.content.Context;

import com.caldenex.doc.data.DepartmentData;

/** The department groups of the expert search's department popup. */
class PrimaryDepartmentAdapter extends DepartmentListAdapter {

	private final SelectDeparmentPopupWindow window;

	PrimaryDepartmentAdapter(SelectDeparmentPopupWindow window, Context context) {
		super(context, true);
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
