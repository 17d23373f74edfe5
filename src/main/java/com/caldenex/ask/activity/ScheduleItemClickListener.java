package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped bookable time starts the booking, as the book button does. */
final class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

    private final ExpertDetailActivity activity;

    ScheduleItemClickListener(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.bookButton != null) activity.onClick(activity.bookButton);
    }
}
