/*
 * Reads the current user's local favourite rows that are in the removed state and posts each
 * question id to favorite/delete, one request per row. A row the server accepts with code 0 is
 * deleted from the store. A failed row stays for a later run, and the pendingsync flag stays set.
 * The result is true only when every row went through, including when there are no rows.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.db.FavoriteStore;
import com.caldenex.common.util.UserSession;

import org.json.JSONObject;

/**
 * Sends the favourites removed on this phone to the server (favorite/delete); each one the server
 * took is dropped from the local store, and the pending mark is cleared once all went through.
 */
final class SyncFavoritesTask extends AsyncTask<String, Void, Boolean> {

    private final MyFavoritesActivity activity;

    SyncFavoritesTask(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        String userId = String.valueOf(UserSession.getUserId());
        FavoriteStore store = new FavoriteStore(activity);
        Cursor c = store.getReadableDatabase().query("favorite", new String[]{"questionid"}, "userid = ? AND state = ?",
                new String[]{userId, String.valueOf(FavoriteStore.STATE_REMOVED)}, null, null, null);
        // Starts true, so an empty cursor counts as full success and clears the flag.
        boolean all = true;
        try {
            while (c.moveToNext()) {
                String id = c.getString(0);
                JSONObject json = AskServer.post(AskServer.apiHost, "favorite/delete",
                        RemoteList.params("userid", userId, "questionid", id));
                if (json != null && json.optInt("code", -1) == 0) {
                    store.deleteFavorite(id, userId);
                } else {
                    all = false;
                }
            }
        } finally {
            // The cursor and store are closed even when a post throws, and before the flag is
            // touched.
            c.close();
            store.close();
        }
        if (all) {
            // commit writes the flag synchronously on this background thread.
            activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putBoolean("pendingsync", false).commit();
        }
        return all;
    }
}
