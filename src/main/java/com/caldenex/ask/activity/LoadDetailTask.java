/*
 * One task serves three detail screens. Each constructor sets one of three fields, and both the
 * background load and the result handling choose their branch by which field is non-null: the
 * user's question first, then the telephone doctor, falling through to the consultation. Each
 * branch hides its loading state, shows its error or retry view on failure, and binds the loaded
 * data on success.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.caldenex.doc.model.ConsultDetailData;

/**
 * Loads a detail page and shows it, or its error view: a telephone doctor (with the services that
 * can be bought), an expert consultation with its messages, or the user's own question with its
 * answers.
 */
final class LoadDetailTask extends AsyncTask<String, Void, Boolean> {

    private PhoneDoctorDetailsActivity phone;
    private ConsultdetailActivity consult;
    private MyQuestionDetailActivity question;

    LoadDetailTask(PhoneDoctorDetailsActivity activity) {
        this.phone = activity;
    }

    LoadDetailTask(ConsultdetailActivity activity) {
        this.consult = activity;
        // The consultation loader is created once and kept on the activity, so later tasks for
        // that screen reuse it.
        if (activity.detailLoader == null) activity.detailLoader = new ConsultDetailData(activity);
    }

    LoadDetailTask(MyQuestionDetailActivity activity) {
        this.question = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (question != null) return question.dataSource.load();
        if (phone != null) return phone.doctor.load(phone.doctorId);
        // The consultation id is passed to the loader as text.
        return consult.detailLoader.load(String.valueOf(consult.consultId));
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (question != null) {
            // The retry control is enabled again whatever the outcome, so a failed load can be
            // retried.
            question.retryView.setEnabled(true);
            question.retryView.setVisibility(ok ? View.GONE : View.VISIBLE);
            question.contentLayout.setVisibility(ok ? View.VISIBLE : View.GONE);
            if (!ok) return;
            // canSend is set only after a successful load.
            question.canSend = true;
            // The item count comes from the loaded record count before the adapter is attached or
            // notified.
            question.adapter.setItemCount(question.dataSource.getRecordCount());
            // The adapter is attached only on the first success; later loads only notify it.
            if (question.listView.getAdapter() == null) question.listView.setAdapter(question.adapter);
            question.adapter.notifyDataSetChanged();
            question.getSharedPreferences("ques_detail", Context.MODE_PRIVATE).edit().putBoolean(question.questionId + "isend", true).commit();
            return;
        }
        if (phone != null) {
            phone.loadingView.setVisibility(View.GONE);
            phone.errorView.setVisibility(ok ? View.GONE : View.VISIBLE);
            // On success the doctor's details are bound through the activity's static helper; on
            // failure only the error view shows.
            if (ok) PhoneDoctorDetailsActivity.bindDoctorInfo(phone);
            return;
        }
        consult.loadingView.setVisibility(View.GONE);
        consult.retryButton.setEnabled(true);
        if (!ok) {
            consult.retryLayout.setVisibility(View.VISIBLE);
            consult.serverErrorView.showError();
            return;
        }
        consult.serverErrorView.resetError();
        consult.retryLayout.setVisibility(View.GONE);
        // The adapter reads straight from the loader that was just filled.
        consult.detailAdapter.setDetailData(consult.detailLoader);
        consult.detailList.setAdapter(consult.detailAdapter);
    }
}
