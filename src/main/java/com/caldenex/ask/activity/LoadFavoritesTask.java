/*
 * Requests the server's favourite list in the background and merges it into the local favourite
 * store. Afterwards the screen always reloads from the local store, so stored favourites stay
 * visible when the request fails.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.ask.data.AskServer;
import com.caldenex.ask.data.RemoteList;
import com.caldenex.ask.db.FavoriteStore;
import com.caldenex.common.util.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the signed-in user's favourite questions (favorite/list) into the local store and shows
 * the list again; a failed fetch keeps what is stored and says so.
 */
final class LoadFavoritesTask extends AsyncTask<String, Void, Boolean> {

    private final MyFavoritesActivity activity;

    LoadFavoritesTask(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The same user id text is used for the request and for every stored row.
        String userId = String.valueOf(UserSession.getUserId());
        JSONObject json = AskServer.get(AskServer.apiHost, "favorite/list", RemoteList.params("userid", userId));
        // A null response, or a code other than 0 (a missing code reads as -1), counts as failure,
        // and nothing is written.
        if (json == null || json.optInt("code", -1) != 0) {
            return false;
        }
        FavoriteStore store = new FavoriteStore(activity);
        JSONArray data = json.optJSONArray("data");
        // A missing data array is treated as empty: the task succeeds and adds nothing. Null
        // entries are skipped.
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            if (o == null) {
                continue;
            }
            String id = o.optString("questionid");
            // a favourite removed here and not yet sent stays removed
            if (store.getFavoriteState(id, userId) != FavoriteStore.STATE_REMOVED) {
                store.addFavorite(id, o.optString("title"), o.optString("content"), o.optString("date"),
                        o.optInt("status"), userId, o.optString("imagepath"));
            }
        }
        // The store is opened only after the response check, so closing it here covers every path
        // that opened it.
        store.close();
        return true;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.favoritesList.onRefreshComplete();
        activity.loadingView.setVisibility(View.GONE);
        if (!ok) {
            Toast.makeText(activity, "获取收藏失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
        activity.favoritesStore.loadLocal();
        activity.favoritesAdapter.notifyDataSetChanged();
        // wasEmpty is taken from the reloaded store before updateActionButton runs.
        activity.wasEmpty = activity.favoritesStore.getCount() == 0;
        activity.updateActionButton();
    }
}
