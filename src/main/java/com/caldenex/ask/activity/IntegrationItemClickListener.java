package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A way to earn points opens the page that explains how points are earned. */
final class IntegrationItemClickListener implements AdapterView.OnItemClickListener {

    private final IntegrationMainActivity activity;

    IntegrationItemClickListener(IntegrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.trackingUrl += "&pointHome=" + activity.pointsData.getTitle(position);
        activity.startActivity(new Intent(activity, IntegrationCommonQuestion.class));
    }
}
