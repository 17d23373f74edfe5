package com.caldenex.ask.activity;

import android.view.View;

/** The experts list's footer button loads the next page of experts. */
final class ExpertMoreClickListener implements View.OnClickListener {

    private final IllnessDetailActivity activity;

    ExpertMoreClickListener(IllnessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreExperts();
    }
}
