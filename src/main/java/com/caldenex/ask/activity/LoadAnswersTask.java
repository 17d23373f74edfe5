/*
 * Loads a question and its answers off the main thread, then on the main thread copies them into
 * the question screen's fields, adapter and empty view. The refresh layout is hidden when the task
 * starts and shown again only when the load fails.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.model.QuestionDetailData;

/** Loads a question with its answers and shows them; a failed load shows the refresh view. */
final class LoadAnswersTask extends AsyncTask<String, Void, Boolean> {

    private final QuestionDetailActivity activity;
    /**
     * Each task loads into its own holder, which replaces the screen's detailData only on success.
     * A failed retry therefore leaves the earlier data in place.
     */
    private final QuestionDetailData data = new QuestionDetailData();

    LoadAnswersTask(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return data.load(activity.questionId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) {
            activity.refreshLayout.setVisibility(View.VISIBLE);
            activity.serverErrorView.showError();
            return;
        }
        activity.serverErrorView.resetError();
        activity.detailData = data;
        activity.questionDate = data.getDate();
        activity.questionContent = data.getContent();
        activity.answerAdapter.setDetailData(data);
        // The adapter is attached again rather than only notified, so the list rebuilds from the
        // new data.
        activity.answerListView.setAdapter(activity.answerAdapter);
        // The empty view shows only when the loaded question has zero answers.
        activity.emptyView.setVisibility(data.getAnswerCount() == 0 ? View.VISIBLE : View.GONE);
        // Stores true under the key questionId plus "isend" in the ques_detail preferences, the
        // same key LoadDetailTask writes for the user's own question. commit writes synchronously
        // on the main thread.
        activity.getSharedPreferences("ques_detail", Context.MODE_PRIVATE).edit().putBoolean(activity.questionId + "isend", true).commit();
    }
}
