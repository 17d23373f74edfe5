/*
 * Opens CommonSearchContentActivity for the tapped symptom, passing its name as the title and its
 * description as the content.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.model.SymptomItem;

/** A tapped symptom opens its description. */
final class DetailItemClickListener implements AdapterView.OnItemClickListener {

    private final SymptomViewActivity activity;

    DetailItemClickListener(SymptomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes symptomItems directly, which matches DetailListAdapter's rows; the
        // cast requires every entry to be a SymptomItem.
        SymptomItem item = (SymptomItem) activity.symptomItems.get(position);
        Intent intent = new Intent(activity, CommonSearchContentActivity.class);
        intent.putExtra("title", item.getName());
        intent.putExtra("content", item.getDescription());
        activity.startActivity(intent);
    }
}
