/*
 * Opens QuestionDetailActivity for a tapped similar question, passing its id as a string, its
 * title and the caller's name. A click tag is first added to the activity's stat parameters.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped similar question opens it with its answers. */
final class SimilarQuestionItemClickListener implements AdapterView.OnItemClickListener {

    private final AskSucceedActivity activity;

    SimilarQuestionItemClickListener(AskSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside 0..count-1 are ignored, so no lookup runs past the loaded data and no
        // tag is added.
        if (position < 0 || position >= activity.questionData.getCount()) return;
        activity.statParams += "&点击=相似问题";
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("questionId", String.valueOf(activity.questionData.getId(position)));
        intent.putExtra("questionTitle", activity.questionData.getTitle(position));
        intent.putExtra("fromActivity", "AskSucceedActivity");
        activity.startActivity(intent);
    }
}
