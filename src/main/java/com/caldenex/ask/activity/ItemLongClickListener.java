/*
 * Toggles a consultation in the list screen's selectedIds on long press and redraws the list. It
 * applies the same header-row offset and range check as the tap listener.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A long press marks or unmarks a consultation (with a short vibration). */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final MyConsultListActivity activity;

    ItemLongClickListener(MyConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int i = position - ((ListView) parent).getHeaderViewsCount();
        if (i < 0 || i >= activity.consultData.getCount()) return false;
        if (activity.vibrator != null) activity.vibrator.vibrate(50);
        String consultId = activity.consultData.getItem(i).getId();
        // remove returns false when the id was absent, so this single line unmarks a marked row
        // and marks an unmarked one.
        if (!activity.selectedIds.remove(consultId)) activity.selectedIds.add(consultId);
        activity.adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no ordinary tap follows it.
        return true;
    }
}
