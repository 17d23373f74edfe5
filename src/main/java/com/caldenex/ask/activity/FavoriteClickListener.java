package com.caldenex.ask.activity;

import android.view.View;

/** The star of the news page adds the article to the favourites or takes it out. */
final class FavoriteClickListener implements View.OnClickListener {

    private final NewsDetailActivity activity;

    FavoriteClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NewsDetailActivity.toggleFavorite(activity);
    }
}
