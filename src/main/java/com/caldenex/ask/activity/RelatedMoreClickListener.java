package com.caldenex.ask.activity;

import android.view.View;

/** The related questions' footer button loads the next page of questions. */
final class RelatedMoreClickListener implements View.OnClickListener {

    private final IllnessDetailActivity activity;

    RelatedMoreClickListener(IllnessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreRelated();
    }
}
