/*
 * Hosts a points-mall web page inside a WebView and keeps the native title bar, a floating view
 * and a progress bar in step with it. onCreate builds the page address from the user id, the
 * device id and the point extra. It then wires a BrowserHelper to this activity as progress,
 * page-finish and page listener, and loads the page. Page messages drive the title and the
 * floating view, and a success message starts PointsFetchTask. Back presses walk the web history
 * before closing, and pause and resume report page timing to StatHelper.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.caldenex.ask.R;
import com.caldenex.common.util.UserSession;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.net.api.task.PointsFetchTask;
import com.caldenex.ask.util.BrowserHelper;
import com.caldenex.ask.util.OnPageListener;
import com.caldenex.ask.util.PageFinishListener;
import com.caldenex.ask.util.ProgressListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;
import com.caldenex.common.device.DeviceInfo;

public class IntegrationMallActivity extends Activity implements ProgressListener, OnPageListener,
        PageFinishListener {
    String mallUrl = "http://api.m.health.example/api/?m=Askintegral&act=jifen";
    WebView webView;
    private View floatView;
    private String title;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_mall);

        findViewById(R.id.back).setOnClickListener(new IntegrationMallBackListener(this));

        floatView = findViewById(R.id.float_view);
        // Hidden while the title is the mall's own title; onMessage shows it once a matched
        // message sets any other title.
        floatView.setVisibility(View.INVISIBLE);
        floatView.setOnClickListener(new IntegrationMallFloatListener(this));
        new TitleBar(IntegrationMallActivity.this, R.id.title_bar, "积分商城");

        String point = getIntent().getStringExtra("point");
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);
        webView.setDownloadListener(new DownloadListener(this));


        BrowserHelper browserHelper = new BrowserHelper(this, webView);
        browserHelper.setup();
        browserHelper.setProgressListener(this);
        browserHelper.setPageFinishListener(this);
        browserHelper.setOnPageListener(this);

        String deviceUUID = new DeviceInfo(this).getDeviceId();
        // Query values are appended unencoded; if the intent has no point extra, string
        // concatenation appends the text null.
        String url = mallUrl + "&userid=" + UserSession.getUserId() + "&equipment=" + deviceUUID + "&point=" + point;
        browserHelper.loadUrl(url, "http://app.health.example");
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped before destroy, so the view is not torn down with a page still in
        // flight.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step back in the page history while there is one, and closes the activity
        // only when no history is left; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

            webView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApplication.getInstance();
        StatHelper.onPageEnd(MyApplication.getLocationParams() + pageName);
    }

    @Override
    public final void onProgress(int progress) {
        progressBar.setProgress(progress);
        // Exactly 100 hides the bar; any other value, including a later load starting again near
        // 0, shows it again.
        if (progress == 100)
            progressBar.setVisibility(View.GONE);
        else
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onMessage(final String msg) {
        // Only messages containing one of four keywords (phone credit, failure, success, mall) are
        // treated as titles; all other messages are ignored.
        if (msg.contains("话费") || msg.contains("失败") || msg.contains("成功") || msg.contains("商城")) {
            title = msg;
            new TitleBar(IntegrationMallActivity.this, R.id.title_bar, msg);
            // The float view stays hidden on the exact mall title and appears on every other
            // matched title.
            if (title.equals("积分商城")) {
                floatView.setVisibility(View.INVISIBLE);
            } else {
                floatView.setVisibility(View.VISIBLE);
            }
            if (msg.contains("成功")) {
                // Every message containing the success keyword starts its own PointsFetchTask.
                new PointsFetchTask(IntegrationMallActivity.this).execute();
            }
        }
    }

    @Override
    public final void onPageFinish() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatHelper.onPageStart(this);
        // Reset on each resume, so onPause reports the page as the location prefix followed by an
        // empty name.
        pageName = "";
    }

    private String pageName;
}
