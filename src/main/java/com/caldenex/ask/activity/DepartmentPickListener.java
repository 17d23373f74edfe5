/*
 * Receives a department choice from the popup and stores it on PlusExpertListActivity: the label,
 * the selected indexes, and the second-level id as the request parameter. It then shows the
 * loading view and starts LoadExpertsTask.
 */
package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectDeparmentPopupWindow$OnSelectDeparmentListener;

/** A department picked in the popup becomes the filter and the experts load again. */
final class DepartmentPickListener implements SelectDeparmentPopupWindow$OnSelectDeparmentListener {

    private final PlusExpertListActivity activity;

    DepartmentPickListener(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDepartmentSelected(long firstLevelId, long secondLevelId, String departmentName,
            int initialSelection, int initialSubSelection) {
        activity.departmentButton.setText(departmentName);
        activity.departmentIndex = initialSelection;
        activity.subDepartmentIndex = initialSubSelection;
        // Only the second-level id becomes the filter; the first-level id passed in is not used.
        activity.departmentParam = String.valueOf(secondLevelId);
        activity.loadingView.setVisibility(View.VISIBLE);
        new LoadExpertsTask(activity).execute("");
    }
}
