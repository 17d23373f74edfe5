/*
 * Loads the order whose id came in the opening intent through activity.model. On the main thread
 * it hides the loading view and shows either the content or the retry button. On success it fills
 * the doctor name, price, time, order id and status views and loads the avatar.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Loads the telephone-doctor order ("orderId" of the opening intent) and shows it, or the retry button. */
final class GetOrderInfoTask extends AsyncTask<String, Void, Boolean> {

    private final PhoneDoctorOrderActivity activity;
    private final String orderId;

    GetOrderInfoTask(PhoneDoctorOrderActivity activity) {
        this.activity = activity;
        // The id is read at construction; a missing extra later becomes an empty id passed to
        // load.
        this.orderId = activity.getIntent().getStringExtra("orderId");
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.model.load(orderId == null ? "" : orderId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.retryButton.setVisibility(ok ? View.GONE : View.VISIBLE);
        // contentScroll is null-checked here, but the retry button is not.
        if (activity.contentScroll != null) activity.contentScroll.setVisibility(ok ? View.VISIBLE : View.GONE);
        if (!ok) return;
        activity.doctorNameView.setText(activity.model.getDoctorName());
        // The price gets a 元 suffix, so a price of 30 shows as "30元".
        activity.priceView.setText(activity.model.getPrice() + "元");
        activity.timeView.setText(activity.model.getTime());
        activity.orderIdView.setText(activity.model.getOrderId());
        activity.statusView.setText(activity.model.getStatus());
        // The avatar loads only when photoUrl is set; ImageLoader fetches and sets it
        // asynchronously.
        if (activity.photoUrl != null) ImageLoader.getInstance().displayImage(activity.photoUrl, activity.avatarView);
    }
}
