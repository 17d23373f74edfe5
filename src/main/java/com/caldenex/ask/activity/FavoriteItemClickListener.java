/*
 * Handles taps on the favourites list. In edit mode it toggles the row in selectedItems and its
 * checkbox; otherwise it opens the question detail with the id and title from favoritesStore.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** In edit mode a row is picked or unpicked; otherwise it opens its question. */
final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

    private final MyFavoritesActivity activity;

    FavoriteItemClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted so the index matches favoritesStore. Taps outside the data
        // rows are ignored.
        int index = position - activity.favoritesList.getHeaderViewsCount();
        if (index < 0 || index >= activity.favoritesStore.getCount()) {
            return;
        }
        if (activity.editing) {
            // remove reports whether the row was picked: a picked row is dropped and unchecked,
            // and an unpicked one is added back and checked.
            boolean checked = !activity.selectedItems.remove(index);
            if (checked) {
                activity.selectedItems.add(index);
            }
            activity.favoritesAdapter.setItemChecked(index, checked);
            activity.favoritesAdapter.notifyDataSetChanged();
            return;
        }
        Intent intent = new Intent(activity, MyQuestionDetailActivity.class);
        // The numeric id is passed as a string extra.
        intent.putExtra("questionId", String.valueOf(activity.favoritesStore.getId(index)));
        intent.putExtra("questionTitle", activity.favoritesStore.getTitle(index));
        activity.startActivity(intent);
    }
}
