package com.caldenex.ask.activity;

import android.content.DialogInterface;

/** Not removing after all: the picked favourites stay, and edit mode ends. */
final class NegativeClickListener implements DialogInterface.OnClickListener {

    private final MyFavoritesActivity activity;

    NegativeClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectedItems.clear();
        activity.exitEditMode();
    }
}
