package com.caldenex.ask.activity;

import android.content.Context;
import android.content.DialogInterface;

import com.caldenex.ask.db.FavoriteStore;
import com.caldenex.common.util.UserSession;

/**
 * Confirms removing the picked favourites: they are marked removed on this phone, and sent to the
 * server (now, or at the next visit when that fails).
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {

    private final MyFavoritesActivity activity;

    PositiveClickListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userId = String.valueOf(UserSession.getUserId());
        FavoriteStore store = new FavoriteStore(activity);
        for (Object position : activity.selectedItems) {
            store.markFavoriteRemoved(String.valueOf(activity.favoritesStore.getId((Integer) position)), userId);
        }
        store.close();
        activity.selectedItems.clear();
        activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("pendingsync", true).commit();
        activity.favoritesStore.loadLocal();
        activity.exitEditMode();
        activity.updateActionButton();
        new SyncFavoritesTask(activity).execute("");
    }
}
