/*
 * Feeds the group column of the family doctor's department popup: it passes true to
 * DepartmentListAdapter and answers both hooks from the popup's departmentLoader and
 * selectedPosition, the same fields the department column reads.
 */
package com.caldenex.ask.view;

import android.content.Context;

import com.caldenex.doc.data.DepartmentData;

/** The department groups of the family doctor's department popup. */
class FamilyDoctorPrimaryAdapter extends DepartmentListAdapter {

	private final SelectFamilyDoctorDeparmentPopupWindow window;

	FamilyDoctorPrimaryAdapter(SelectFamilyDoctorDeparmentPopupWindow window, Context context) {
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
