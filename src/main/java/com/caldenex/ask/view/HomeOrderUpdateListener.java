/*
 * Opens FamilyDoctorDetailsActivity for the tapped order's doctor, passing its id as an int extra
 * named "id".
 */
package com.caldenex.ask.view;

import android.content.Intent;

import com.caldenex.ask.activity.FamilyDoctorDetailsActivity;
import com.caldenex.ask.adapter.FamilyDoctorAdapter;
import com.caldenex.ask.d.DoctorItem;

/** "Renew" on a family doctor opens the doctor's page, where the service is bought again. */
final class HomeOrderUpdateListener implements FamilyDoctorAdapter.OrderUpdateListener {

    private final MyHomeDocotrView view;

    HomeOrderUpdateListener(MyHomeDocotrView view) {
        this.view = view;
    }

    @Override
    public void onOrderUpdate(int position) {
        DoctorItem item = (DoctorItem) view.familyDoctorData.orders.get(position);
        Intent intent = new Intent(view.activity, FamilyDoctorDetailsActivity.class);
        try {
            // Surrounding spaces are trimmed, so " 12 " sends 12; a non-numeric id such as "12a"
            // sends 0 instead of dropping the tap.
            intent.putExtra("id", Integer.parseInt(item.getId().trim()));
        } catch (NumberFormatException e) {
            intent.putExtra("id", 0);
        }
        view.activity.startActivity(intent);
    }
}
