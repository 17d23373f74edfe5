package com.caldenex.ask.view;

import android.content.Intent;
import android.view.View;

import com.caldenex.ask.activity.FamilyDoctorActivtiy;

/** With no unpaid orders, "add" opens the family doctors to buy a service. */
final class NoPayAddListener implements View.OnClickListener {

    private final MyNoPayOrderView view;

    NoPayAddListener(MyNoPayOrderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.activity.startActivity(new Intent(view.activity, FamilyDoctorActivtiy.class));
    }
}
