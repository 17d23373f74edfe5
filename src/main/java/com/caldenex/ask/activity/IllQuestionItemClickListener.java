/*
 * Opens QuestionDetailActivity for the question at the tapped position in questionSource. It
 * passes that question's id, title and the caller's name.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped question of the illness opens it with its answers. */
final class IllQuestionItemClickListener implements AdapterView.OnItemClickListener {

    private final DepartmentIllActivity activity;

    IllQuestionItemClickListener(DepartmentIllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position below 0, or at or past the source's count, starts nothing.
        if (position < 0 || position >= activity.questionSource.getCount()) return;
        Intent intent = new Intent(activity, QuestionDetailActivity.class);
        intent.putExtra("questionId", activity.questionSource.getId(position));
        intent.putExtra("questionTitle", activity.questionSource.getTitle(position));
        intent.putExtra("fromActivity", "DepartmentIllActivity");
        activity.startActivity(intent);
    }
}
