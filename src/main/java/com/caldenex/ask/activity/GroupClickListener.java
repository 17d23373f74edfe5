/*
 * Keeps at most one category of the expandable list open and tracks it in selectedGroup, where -1
 * means none is open.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.ExpandableListView;

/** A tapped category opens, and the one open before closes. */
final class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    private final IllnessActivity activity;

    GroupClickListener(IllnessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // With group 2 open, tapping 2 collapses it and sets -1; tapping 4 instead collapses 2,
        // then expands, selects and records 4.
        if (activity.selectedGroup == groupPosition) {
            parent.collapseGroup(groupPosition);
            activity.selectedGroup = -1;
        } else {
            if (activity.selectedGroup >= 0) parent.collapseGroup(activity.selectedGroup);
            parent.expandGroup(groupPosition);
            parent.setSelectedGroup(groupPosition);
            activity.selectedGroup = groupPosition;
        }
        // Returning true stops the list's own expand toggle, which would otherwise undo the calls
        // above.
        return true;
    }
}
