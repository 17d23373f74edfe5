package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.doc.model.ConsultDetailData;

/**
 * Loads a detail page and shows it, or its error view: a telephone doctor (with the services that
 * can be bought), or an expert consultation with its messages.
 */
final class LoadDetailTask extends AsyncTask<String, Void, Boolean> {

    private PhoneDoctorDetailsActivity phone;
    private ConsultdetailActivity consult;

    LoadDetailTask(PhoneDoctorDetailsActivity activity) {
        this.phone = activity;
    }

    LoadDetailTask(ConsultdetailActivity activity, byte unused) {
        this.consult = activity;
        if (activity.detailLoader == null) activity.detailLoader = new ConsultDetailData(activity);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (phone != null) return phone.doctor.load(phone.doctorId);
        return consult.detailLoader.load(String.valueOf(consult.consultId));
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (phone != null) {
            phone.loadingView.setVisibility(View.GONE);
            phone.errorView.setVisibility(ok ? View.GONE : View.VISIBLE);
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
        consult.detailAdapter.setDetailData(consult.detailLoader);
        consult.detailList.setAdapter(consult.detailAdapter);
    }
}
