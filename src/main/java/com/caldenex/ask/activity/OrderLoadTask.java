/*
 * Loads one family-doctor order by the screen's orderId in the background. It then switches from
 * the loading view to either the content or the retry button.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Loads the family-doctor order and shows it; a failed load shows the retry button. */
final class OrderLoadTask extends AsyncTask<String, Void, Boolean> {

    private final FamilyDoctorOrderActivity activity;

    OrderLoadTask(FamilyDoctorOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.orderDataManager.load(activity.orderId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        // Retry and content are toggled opposite ways, so only one of them shows after the load.
        activity.findViewById(R.id.Retry).setVisibility(ok ? View.GONE : View.VISIBLE);
        activity.contentView.setVisibility(ok ? View.VISIBLE : View.GONE);
        // The text fields are filled only after a successful load; a failure leaves them as they
        // were.
        if (!ok) return;
        activity.statusText.setText(activity.orderDataManager.getStatus());
        activity.doctorNameText.setText(activity.orderDataManager.getDoctorName());
        // The unit is appended as text, so a price of 30 shows as "30元".
        activity.priceText.setText(activity.orderDataManager.getPrice() + "元");
        activity.orderNumberText.setText(activity.orderDataManager.getOrderId());
        // Without a photo URL no image request is made, and the avatar keeps what it had.
        if (activity.photoUrl != null) ImageLoader.getInstance().displayImage(activity.photoUrl, activity.doctorAvatar);
    }
}
