/*
 * One refresh callback serves three pages, and the constructor used sets one field. onRefresh
 * checks the hospital page, then the recommended list, and otherwise falls through to the
 * department page.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the experts again (recommended ones, or a hospital's or department's). */
final class ExpertRefreshListener implements CustomListView$OnRefreshListener {

    private RecommendExpertListActivity activity;
    private DesignationExpertListActivity designation;
    private ExpertActivity hospital;

    ExpertRefreshListener(RecommendExpertListActivity activity) {
        this.activity = activity;
    }

    ExpertRefreshListener(DesignationExpertListActivity activity) {
        this.designation = activity;
    }

    ExpertRefreshListener(ExpertActivity activity) {
        this.hospital = activity;
    }

    @Override
    public void onRefresh() {
        if (hospital != null) {
            hospital.retry();
        } else if (activity != null) {
            // The recommended list starts a task directly, while the hospital and department pages
            // go through their own retry.
            new ExpertLoadTask3(activity).execute("");
        } else {
            designation.retry();
        }
    }
}
