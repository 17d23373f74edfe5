/*
 * Starts edit mode from a long press. It ignores presses while already editing or off the data
 * rows, vibrates when a vibrator exists, runs the activity's onClick, then picks and checks the
 * pressed row.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A long press starts edit mode (with a short vibration) with the pressed row picked. */
final class FavoriteItemLongClickListener implements AdapterView.OnItemLongClickListener {

    private final MyFavoritesActivity activity;

    FavoriteItemLongClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.favoritesList.getHeaderViewsCount();
        // Returning false leaves the press unconsumed.
        if (activity.editing || index < 0 || index >= activity.favoritesStore.getCount()) {
            return false;
        }
        if (activity.vibrator != null) {
            activity.vibrator.vibrate(50L);
        }
        activity.onClick(view);
        activity.selectedItems.add(index);
        activity.favoritesAdapter.setItemChecked(index, true);
        activity.favoritesAdapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
