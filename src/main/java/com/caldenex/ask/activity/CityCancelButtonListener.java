package com.caldenex.ask.activity;

import android.view.View;

/** The city dialog's cancel button closes it without a choice. */
final class CityCancelButtonListener implements View.OnClickListener {

    private final DialogCitySelect cities;

    CityCancelButtonListener(ConsultAskActivity activity, DialogCitySelect cities) {
        this.cities = cities;
    }

    @Override
    public void onClick(View v) {
        cities.selectionPending = true;
        cities.dialog.dismiss();
    }
}
