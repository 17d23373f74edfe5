package com.caldenex.ask.view;

import android.view.View;
import android.widget.AdapterView;

import com.caldenex.doc.model.DepartmentGroup;

/**
 * Choosing a department in the family doctor's department popup hands the group id, the name, the
 * department id and its position to the listener, and closes the popup.
 */
class FamilyDoctorSecondaryItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectFamilyDoctorDeparmentPopupWindow window;

	FamilyDoctorSecondaryItemClickListener(SelectFamilyDoctorDeparmentPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DepartmentGroup group = (DepartmentGroup) window.departmentLoader.groups.get(window.selectedPosition);
		window.firstLevelId = group.getId();
		window.departmentName = window.departmentLoader.getChildName(window.selectedPosition, position);
		if (window.listener != null) {
			window.listener.onFamilyDoctorDepartmentSelected(window.firstLevelId, window.departmentName,
					window.departmentLoader.getChildId(window.selectedPosition, position), position);
		}
		window.dismiss();
	}
}
