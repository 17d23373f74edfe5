/*
 * Shared by two doctor-list screens; whichever constructor was used decides which screen gets the
 * picked department. Each branch sets the button label and both department ids, resets paging,
 * shows the loading view and starts that screen's load task.
 */
package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectDeparmentPopupWindow$OnSelectDeparmentListener;

/** A department picked in the popup becomes the filter and the doctors load again. */
final class DepartmentSelectListener implements SelectDeparmentPopupWindow$OnSelectDeparmentListener {

    private FindExpertFromExpertActivity expertActivity;
    private PhoneDoctorActivity phoneActivity;

    DepartmentSelectListener(FindExpertFromExpertActivity activity) {
        this.expertActivity = activity;
    }

    DepartmentSelectListener(PhoneDoctorActivity activity) {
        this.phoneActivity = activity;
    }

    @Override
    public void onDepartmentSelected(long firstLevelId, long secondLevelId, String departmentName,
            int initialSelection, int initialSubSelection) {
        // Only one of the two fields is set, by the constructor that ran, so a null expertActivity
        // means the phone-doctor screen.
        if (expertActivity != null) {
            FindExpertFromExpertActivity a = expertActivity;
            a.departmentButton.setText(departmentName);
            a.departmentId = (int) firstLevelId;
            a.departmentChildId = (int) secondLevelId;
            // Paging restarts at 0 so that results for the new department start from the first
            // page.
            a.pageNo = 0;
            a.loadingView.setVisibility(View.VISIBLE);
            new ExpertFromExpertLoadTask(a).execute("");
        } else {
            PhoneDoctorActivity a = phoneActivity;
            a.departmentButton.setText(departmentName);
            a.selectedDepartmentId = (int) firstLevelId;
            a.selectedSubDepartmentId = (int) secondLevelId;
            a.pageNumber = 0;
            a.loadingView.setVisibility(View.VISIBLE);
            new LoadDoctorsTask(a).execute("");
        }
    }
}
