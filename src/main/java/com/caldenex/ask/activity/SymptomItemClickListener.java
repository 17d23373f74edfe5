package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped section of the symptom list opens its full text. */
final class SymptomItemClickListener implements AdapterView.OnItemClickListener {

    private final NewDiseaseDetailActivity activity;

    SymptomItemClickListener(NewDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiseaseItemAdapter.open(activity, parent.getItemAtPosition(position));
    }
}
