/*
 * Replaces the list screen with NewestClinicActivity and passes the boolean extra "YiZhenType" as
 * true. Finishing after the start keeps the list off the back stack.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** The title's right button goes to the current clinic. */
final class YiZhenListTitleRightClickListener implements View.OnClickListener {

    private final YiZhenListActivity activity;

    YiZhenListTitleRightClickListener(YiZhenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewestClinicActivity.class);
        intent.putExtra("YiZhenType", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
