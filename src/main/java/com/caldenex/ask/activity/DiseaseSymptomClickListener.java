package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped section of the common disease's lists opens its full text. */
final class DiseaseSymptomClickListener implements AdapterView.OnItemClickListener {

    private final NewCommonDiseaseDetailActivity activity;

    DiseaseSymptomClickListener(NewCommonDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DiseaseItemAdapter.open(activity, parent.getItemAtPosition(position));
    }
}
