/*
 * Selects a tapped body part, redraws the list to highlight it, then loads that part's symptoms.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped body part becomes the selected one and its symptoms load. */
final class PartItemClickListener implements AdapterView.OnItemClickListener {

    private final SymptomViewActivity activity;

    PartItemClickListener(SymptomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        // The click position indexes partCodes as well as the partNames the list shows, so the two
        // lists must line up.
        activity.partPinyin = (String) activity.partCodes.get(position);
        // The flag is true only for these two codes.
        activity.isChestOrSpine = activity.partPinyin.equals("xiongbu")
                || activity.partPinyin.equals("shengzhibuwei");
        activity.partListAdapter.notifyDataSetChanged();
        // The "beibu" code starts no task: the screen's task reference is dropped and the screen
        // shows that part's symptoms itself.
        if (activity.partPinyin.equals("beibu")) {
            activity.symptomTask = null;
            activity.showBackPartSymptoms();
        } else {
            new SymptomAsyncTask(activity).execute("");
        }
    }
}
