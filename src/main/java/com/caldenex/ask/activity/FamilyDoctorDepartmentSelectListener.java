/*
 * Applies a department chosen in the popup to FamilyDoctorActivtiy and reloads the doctor list.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.SelectFamilyDoctorDeparmentPopupWindow$OnFamilyDoctorSelectDeparmentListener;

/** A department picked in the popup goes on the button and the doctors load again. */
final class FamilyDoctorDepartmentSelectListener
        implements SelectFamilyDoctorDeparmentPopupWindow$OnFamilyDoctorSelectDeparmentListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorDepartmentSelectListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onFamilyDoctorDepartmentSelected(long firstLevelId, String departmentName, long secondLevelId,
            int initialSubSelection) {
        activity.departmentButton.setText(departmentName);
        activity.selectedDepartment = departmentName;
        // The first-level id is narrowed to int and stored as the parent index, and
        // initialSubSelection becomes the child index; secondLevelId is not used.
        activity.departmentParentIndex = (int) firstLevelId;
        activity.departmentIndex = initialSubSelection;
        // The page is reset to 0 so the reload starts from the first page.
        activity.pageNumber = 0;
        activity.retry();
    }
}
