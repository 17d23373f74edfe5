/*
 * Starts the list of earlier clinics when "往期" is tapped. The activity's current yiZhenId is
 * passed as the YiZhenId extra, so the list opens relative to this clinic.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** "往期" opens the list of earlier clinics. */
final class PreviousClickListener implements View.OnClickListener {

    private final NewestClinicActivity activity;

    PreviousClickListener(NewestClinicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, YiZhenListActivity.class);
        intent.putExtra("YiZhenId", activity.yiZhenId);
        activity.startActivity(intent);
    }
}
