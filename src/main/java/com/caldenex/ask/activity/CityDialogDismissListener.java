/*
 * When the city dialog closes, copies DialogCitySelect's static selectedCity and selectedSubject
 * into the activity's province and city and shows both, space-separated, on cytextBtn.
 */
package com.caldenex.ask.activity;

import android.content.DialogInterface;

/** The city dialog closed: a picked province and city go into the appointment form. */
final class CityDialogDismissListener implements DialogInterface.OnDismissListener {

    private final PlusAskActivity activity;
    private final DialogCitySelect cities;

    CityDialogDismissListener(PlusAskActivity activity, DialogCitySelect cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A true selectionPending means the dialog closed without a choice, so the form keeps its
        // old values.
        if (cities.selectionPending) return;
        activity.province = DialogCitySelect.selectedCity;
        activity.city = DialogCitySelect.selectedSubject;
        activity.cytextBtn.setText(activity.province + " " + activity.city);
    }
}
