package com.caldenex.ask.activity;

/** A download link in the banner page opens in the browser, which does the download. */
final class BannerDownloadListener extends WebDownloadListener {

    BannerDownloadListener(BannerDetailActivity activity) {
        super(activity);
    }
}
