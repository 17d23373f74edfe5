/*
 * Handles the action on a telephone-doctor order row by opening PhoneDoctorDetailsActivity for
 * that order. The row position indexes phoneDoctorData.orders directly, and the order's id is
 * passed as the "did" extra.
 */
package com.caldenex.ask.view;

import android.content.Intent;

import com.caldenex.ask.activity.PhoneDoctorDetailsActivity;
import com.caldenex.ask.adapter.PhoneDoctorAdapter;
import com.caldenex.ask.d.OrderItem;

/** The order's button: the telephone doctor's page, to call again. */
final class PhoneAdapterListener implements PhoneDoctorAdapter.OrderActionListener {

    private final MyPhoneDoctorView view;

    PhoneAdapterListener(MyPhoneDoctorView view) {
        this.view = view;
    }

    @Override
    public void onOrderAction(int position) {
        // The position is used as is, so it must be an index into phoneDoctorData.orders.
        OrderItem order = (OrderItem) view.phoneDoctorData.orders.get(position);
        Intent intent = new Intent(view.activity, PhoneDoctorDetailsActivity.class);
        intent.putExtra("did", order.getId());
        view.activity.startActivity(intent);
    }
}
