package com.caldenex.ask.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.PopupWindow;

/**
 * The area popup closed: the area button looks normal again. For the consultation form the city
 * dialog closed: a picked province and city go into the form.
 */
final class CityDismissListener implements PopupWindow.OnDismissListener, DialogInterface.OnDismissListener {

    private FindExpertActivity activity;
    private ConsultAskActivity consult;
    private DialogCitySelect cities;

    CityDismissListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    CityDismissListener(ConsultAskActivity activity, DialogCitySelect cities) {
        this.consult = activity;
        this.cities = cities;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (cities.selectionPending) return;
        consult.province = DialogCitySelect.selectedCity;
        consult.city = DialogCitySelect.selectedSubject;
        consult.cityText.setText(consult.province + " " + consult.city);
    }

    @Override
    public void onDismiss() {
        activity.cityButton.setBackgroundResource(com.caldenex.ask.R.drawable.but_normal);
        activity.cityButton.setTextColor(Color.BLACK);
    }
}
