/*
 * Starts a new QuestionLoadTask on each pull-down of the similar-questions list. That task ends
 * the refresh indicator when it finishes.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the similar questions again. */
final class QuestionRefreshListener implements CustomListView$OnRefreshListener {

    private final SameQuestionActivity activity;

    QuestionRefreshListener(SameQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new QuestionLoadTask(activity).execute("");
    }
}
