package com.caldenex.ask.activity;

import android.view.View;
import com.caldenex.ask.R;

/** Switches "ask anonymously" on or off; the box shows the state. */
final class AnonymityClickListener implements View.OnClickListener {

    private final AskQuestionActivity activity;

    AnonymityClickListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sAskAnonymityChecked = !activity.sAskAnonymityChecked;
        // the same two pictures that onCreate shows for the restored state
        activity.anonymityImage.setImageResource(activity.sAskAnonymityChecked ? R.drawable.anonymity_checked : R.drawable.anonymity_unchecked);
        activity.statParams += "&点击=匿名";
    }
}
