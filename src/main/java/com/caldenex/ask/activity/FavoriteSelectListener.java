package com.caldenex.ask.activity;

import com.caldenex.ask.view.MyListView$OnRefreshListener;

/** Pulling the favourites down fetches them from the server. */
final class FavoriteSelectListener implements MyListView$OnRefreshListener {

    private final MyFavoritesActivity activity;

    FavoriteSelectListener(MyFavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshList();
    }
}
