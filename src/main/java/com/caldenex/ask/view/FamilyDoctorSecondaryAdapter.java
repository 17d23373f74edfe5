package com.caldenex.ask.view;

import android.content.Context;

import com.caldenex.doc.data.DepartmentData;

/** The departments of the chosen group of the family doctor's department popup. */
class FamilyDoctorSecondaryAdapter extends DepartmentListAdapter {

	private final SelectFamilyDoctorDeparmentPopupWindow window;

	FamilyDoctorSecondaryAdapter(SelectFamilyDoctorDeparmentPopupWindow window, Context context) {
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
