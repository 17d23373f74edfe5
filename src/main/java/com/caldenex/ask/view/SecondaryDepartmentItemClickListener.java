package com.caldenex.ask.view;

import android.view.View;
import android.widget.AdapterView;

import com.caldenex.doc.model.DepartmentGroup;

/**
 * Choosing a department in the expert search's department popup hands both level ids, its name and
 * both list positions to the listener, and closes the popup.
 */
class SecondaryDepartmentItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectDeparmentPopupWindow window;

	SecondaryDepartmentItemClickListener(SelectDeparmentPopupWindow window) {
		this.window = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DepartmentGroup group = (DepartmentGroup) window.departmentLoader.groups.get(window.selectedPosition);
		window.firstLevelId = (int) group.getId();
		window.secondLevelId = (int) window.departmentLoader.getChildId(window.selectedPosition, position);
		window.departmentName = window.departmentLoader.getChildName(window.selectedPosition, position);
		if (window.listener != null) {
			window.listener.onDepartmentSelected(window.firstLevelId, window.secondLevelId, window.departmentName,
					window.selectedPosition, position);
		}
		window.dismiss();
	}
}
