/*
 * Opens IllnessDetailActivity for a tapped child row of the illness list, passing the name and id
 * that the activity's localStore returns for that group and child position.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

/** A tapped illness opens its details. */
final class ChildClickListener implements ExpandableListView.OnChildClickListener {

    private final IllnessActivity activity;

    ChildClickListener(IllnessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Intent intent = new Intent(activity, IllnessDetailActivity.class);
        intent.putExtra("illname", activity.localStore.getIllnessName(groupPosition, childPosition));
        intent.putExtra("illId", activity.localStore.getIllnessId(groupPosition, childPosition));
        activity.startActivity(intent);
        // Returning true tells the list the click is handled.
        return true;
    }
}
