/*
 * Loads the banner items in the background, then tells the tab's handler that this part of the
 * refresh is done and rebuilds the banner's title and image lists.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;

import com.caldenex.doc.model.BannerItem;

/** Loads the banners of the hospital home tab and shows them. */
final class LoadHospitalDataTask extends AsyncTask<String, Void, Boolean> {

    private final MyHospitalActivity activity;

    LoadHospitalDataTask(MyHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        return activity.dataManager.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // The message is sent first, so the refresh ends even on failure, while the activity is
        // finishing, or when there are no banners.
        activity.handler.sendEmptyMessage(HomeHandler.MSG_LOADED);
        // When the load fails or returns no items, the earlier banners and lists stay as they
        // were.
        if (!ok || activity.isFinishing() || activity.dataManager.items.isEmpty()) return;
        activity.bannerUrls = activity.dataManager.items;
        // The titles and imageUrls lists are rebuilt in the same order, index for index. Every
        // item must be a BannerItem, or the cast throws.
        activity.titles.clear();
        activity.imageUrls.clear();
        for (Object o : activity.bannerUrls) {
            activity.titles.add(((BannerItem) o).getTitle());
            activity.imageUrls.add(((BannerItem) o).getImageUrl());
        }
        activity.setupBanner();
    }
}
