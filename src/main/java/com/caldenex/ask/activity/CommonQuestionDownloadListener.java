package com.caldenex.ask.activity;

/** A download link in the points question page opens in the browser, which does the download. */
final class CommonQuestionDownloadListener extends WebDownloadListener {

    CommonQuestionDownloadListener(IntegrationCommonQuestion activity) {
        super(activity);
    }
}
