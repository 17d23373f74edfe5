/*
 * Opens the question detail screen for a tapped similar question. It passes the id as a string,
 * plus the title, the status, and this screen's name as the origin.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped similar question opens it with its answers. */
final class QuestionItemClickListener implements AdapterView.OnItemClickListener {

    private final SameQuestionActivity activity;

    QuestionItemClickListener(SameQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted, so with one header, position 1 is loader row 0. Header taps
        // and positions past the loader's count are ignored.
        int i = position - ((ListView) parent).getHeaderViewsCount();
        if (i < 0 || i >= activity.questionLoader.getCount()) return;
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("questionId", String.valueOf(activity.questionLoader.getId(i)));
        intent.putExtra("questionTitle", activity.questionLoader.getTitle(i));
        intent.putExtra("status", activity.questionLoader.getStatus(i));
        intent.putExtra("fromActivity", "SameQuestionActivity");
        activity.startActivity(intent);
    }
}
