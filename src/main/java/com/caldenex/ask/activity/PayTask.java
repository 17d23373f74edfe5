/*
 * Places a telephone-doctor order in the background and, on success, hands the new order to the
 * screen's data manager for payment. The service id, phone and message are read in the constructor
 * on the main thread, so edits made later do not change what is sent.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.entity.FeeItem;
import com.caldenex.ask.model.OrderModel;

/**
 * Orders the chosen telephone-doctor service, then pays the order through Alipay (its stand-in
 * answers "not paid"); the payment result comes back to the screen's onPayResult.
 */
final class PayTask extends AsyncTask<String, Void, Boolean> {

    private final BuyTelephoneDoctorActivity activity;
    private final String serviceId;
    private final String phone;
    private final String content;

    PayTask(BuyTelephoneDoctorActivity activity) {
        this.activity = activity;
        // selectedFee wins; only when it is null is the first fee item marked selected used. With
        // selectedFee null, item A unselected and item B selected, B's id is sent; with no choice
        // at all the id is empty.
        String chosen = activity.selectedFee;
        for (Object o : activity.feeList) {
            if (chosen == null && ((FeeItem) o).isSelected()) chosen = ((FeeItem) o).getId();
        }
        this.serviceId = chosen == null ? "" : chosen;
        this.phone = activity.phoneInput.getText().toString();
        this.content = activity.contentInput.getText().toString().trim();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The order model is created only when the screen has none yet, then reused by later
        // tasks.
        if (activity.orderModel == null) activity.orderModel = new OrderModel();
        return activity.orderModel.submit(activity.doctorEid, serviceId, phone, content);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        if (!ok) {
            // The model's message is shown; an empty message falls back to a generic failure text.
            String msg = activity.orderModel.getMessage();
            Toast.makeText(activity, msg.length() > 0 ? msg : "下单失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The successful order is noted in the log suffix before payment starts.
        activity.logSuffix += "&下单=成功";
        activity.orderInfo = activity.orderModel.getOrderId();
        activity.dataManager.pay(activity, activity.orderModel.getOrderId(), "电话医生-" + activity.doctorName,
                content, activity.orderModel.getAmount());
    }
}
