/*
 * Watches the illness field and records whether it holds anything but whitespace.
 */
package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The patient's illness field: notes whether it is filled in. */
final class PatientIllWatcher implements TextWatcher {

    private final ConsultAskActivity activity;

    PatientIllWatcher(ConsultAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means spaces alone count as empty. The submit button state is refreshed after
        // every edit.
        activity.hasPatientInfo = s.toString().trim().length() > 0;
        activity.refreshSubmitButton();
    }
}
