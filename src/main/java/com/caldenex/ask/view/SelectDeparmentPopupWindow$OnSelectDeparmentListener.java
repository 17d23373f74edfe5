/*
 * Callback that receives the chosen department's level ids, its name and the list positions.
 */
package com.caldenex.ask.view;

public interface SelectDeparmentPopupWindow$OnSelectDeparmentListener {

	void onDepartmentSelected(long firstLevelId, long secondLevelId,
			String departmentName, int initialSelection,
			int initialSubSelection);
}
