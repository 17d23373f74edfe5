/*
 * Opens PhoneDoctorActivity from MyPhoneDoctorView's activity when "add" is tapped.
 */
package com.caldenex.ask.view;

import android.content.Intent;
import android.view.View;

import com.caldenex.ask.activity.PhoneDoctorActivity;

/** "Add" opens the telephone doctors to buy a call. */
final class PhoneAddListener implements View.OnClickListener {

    private final MyPhoneDoctorView view;

    PhoneAddListener(MyPhoneDoctorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.activity.startActivity(new Intent(view.activity, PhoneDoctorActivity.class));
    }
}
