package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped section of the treatment list opens its full text. */
final class TreatmentItemClickListener implements AdapterView.OnItemClickListener {

    private final NewDiseaseDetailActivity activity;

    TreatmentItemClickListener(NewDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiseaseItemAdapter.open(activity, parent.getItemAtPosition(position));
    }
}
