package com.caldenex.ask.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/** A download link in a page opens in the browser, which does the download. */
class WebDownloadListener implements android.webkit.DownloadListener {

    private final android.app.Activity activity;

    /** For the push-message page and the others (the health record, the banner, the points pages) alike. */
    WebDownloadListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(activity, "无法下载该文件", Toast.LENGTH_SHORT).show();
        }
    }
}
