package com.caldenex.ask.activity;

/** A download link in the points mall opens in the browser, which does the download. */
final class DownloadListener extends WebDownloadListener {

    DownloadListener(IntegrationMallActivity activity) {
        super(activity);
    }
}
