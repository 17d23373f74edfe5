/*
 * Appends a click marker to the activity's stat params, then opens FindExpertFromExpertActivity.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** The title's search field opens the expert search. */
final class SearchClickListener implements View.OnClickListener {

    private final PlusExpertListActivity activity;

    SearchClickListener(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.statParams += "&点击=搜索";
        activity.startActivity(new Intent(activity, FindExpertFromExpertActivity.class));
    }
}
