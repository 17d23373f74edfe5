/*
 * Opens FamilyDoctorActivtiy from the family-doctor view's activity when "add" is tapped; no
 * extras are passed and no result is awaited.
 */
package com.caldenex.ask.view;

import android.content.Intent;
import android.view.View;

import com.caldenex.ask.activity.FamilyDoctorActivtiy;

/** "Add" opens the family doctors to buy one. */
final class HomeAddListener implements View.OnClickListener {

    private final MyHomeDocotrView view;

    HomeAddListener(MyHomeDocotrView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.activity.startActivity(new Intent(view.activity, FamilyDoctorActivtiy.class));
    }
}
