/*
 * Callback that receives the chosen family-doctor department's ids, name and sub-list position.
 */
package com.caldenex.ask.view;

public interface SelectFamilyDoctorDeparmentPopupWindow$OnFamilyDoctorSelectDeparmentListener {

	void onFamilyDoctorDepartmentSelected(long firstLevelId, String departmentName,long secondLevelId,
			 int initialSubSelection);
}
