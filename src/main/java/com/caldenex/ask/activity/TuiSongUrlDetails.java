/*
 * Shows a pushed web page. onCreate takes the "url" and "title" extras, sets the title, and loads
 * the URL into the WebView through BrowserHelper, with this activity as both its page listener and
 * its progress listener. Progress callbacks drive the progress bar. The back key ends in
 * finishToHome, and onPause reports the URL with status=1 to the page-end statistics.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BrowserHelper;
import com.caldenex.ask.util.OnPageListener;
import com.caldenex.ask.util.ProgressListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

public class TuiSongUrlDetails extends Activity implements ProgressListener, OnPageListener {
    String       url;

    private ProgressBar progressBar;

    @Override
    public final void onLoadComplete() {
    }

    /**
     * Shows the bar for any value below 100 and hides it at exactly 100, so a page at 100 leaves
     * no bar behind.
     */
    @Override
    public final void onProgressChanged(int progress) {
        progressBar.setProgress(progress);
        if (progress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When HomeTabActivity.guideShown is false, launches Splash as the launcher entry in a new
     * task before finishing; if that launch throws, it falls through to a plain finish.
     */
    final void finishToHome() {
        if (!HomeTabActivity.guideShown) {
            ComponentName cn = new ComponentName("com.caldenex.ask", "com.caldenex.ask.activity.Splash");
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(cn);
                intent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                // Returns early because finish has already run.
                return;
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_details);

        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new WebBackListener(this));

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        new TitleBar(this, R.id.title_tv, title);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.setDownloadListener(new WebDownloadListener(this));

        BrowserHelper helper = new BrowserHelper(this, webView);
        helper.init();
        helper.setOnPageListener(this);
        helper.setProgressListener(this);
        // Loads the extra's URL; a missing "url" extra leaves url null.
        helper.loadUrl(url, "http://app.example");
        // Logs the opened URL as a "tuisongurl" event.
        StatService.onEvent(this, "tuisongurl", url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so it always goes through finishToHome instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishToHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        MyApplication.onActivityPaused();
        StatHelper
                .onPageEnd(MyApplication
                        .getLocationParams()
                        + "&推送文章详情="
                        + url
                        + "&status=1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.onPageStart(this);
    }
}
