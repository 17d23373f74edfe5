/*
 * Home tab page that hosts a web view for one tab, chosen by the TAB argument. It routes the
 * page's links, file uploads, downloads and geolocation prompts to native screens. onCreateView
 * binds the views, reads the tab and configures the web view; switchTab picks currentUrl and the
 * title, and loadUrl shows the page. Links that are not kept in place open through UrlRouter, and
 * onActivityResult reloads the page or copies cookies when other screens return. For uploads, the
 * pending callback is held in fileCallback or fileCallbackLollipop until onActivityResult passes
 * on the picked or captured image and clears it.
 */
package com.caldenex.askxywy.domain.web;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.AppInfoUtil;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.UrlValidator;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.widget.WebXywyAppForMainHome;

import java.io.File;

/**
 * 首页_web
 */

public class WebFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.fragment_webview)
    WebView fragmentWebview;
    @Bind(R.id.Lback)
    ImageButton Lback;
    @Bind(R.id.refresh_btn)
    ImageButton refreshBtn;
    @Bind(R.id.loading_progressbar)
    ProgressBar loadingProgressbar;
    @Bind(R.id.refresh_progress)
    RelativeLayout refreshProgress;
    @Bind(R.id.refresh)
    LinearLayout refresh;
    @Bind(R.id.title_name)
    TextView titleName;


    long lastTime = 0;
    /**
     * Tab number from the arguments. switchTab maps it to an address, and it is passed along when
     * a link opens in another screen.
     */
    private int tabType;
    /**
     * Starts empty and is set only by switchTab. It is also compared with each clicked link to
     * decide whether that link loads in place.
     */
    private String currentUrl = "";
    private WebSettings webSettings;
    /**
     * Pending upload callback from the openFileChooser path. It receives one Uri, or null, and is
     * then cleared.
     */
    private ValueCallback<Uri> fileCallback;

    /**
     * File the camera was told to write to. Each createCameraIntent call replaces it, and it is
     * read when a capture returns with no data.
     */
    private String cameraFilePath = null;
    /**
     * Pending callback from onShowFileChooser. It receives an array of Uris, or null on cancel.
     */
    private ValueCallback<Uri[]> fileCallbackLollipop;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        // Binding must happen before readTabArgument and initWebView, because initWebView uses the
        // bound views and ends by loading the page.
        ButterKnife.bind(this, view);

        readTabArgument();

        initWebView();

        return view;
    }

    // 读入传递进来的参数
    private void readTabArgument() {
        // A missing TAB key gives 0, and switchTab has no case for 0.
        tabType = getArguments().getInt("TAB");
    }


    private void initWebView() {
        fragmentWebview.removeJavascriptInterface("accessibility");
        fragmentWebview.removeJavascriptInterface("accessibilityTraversal");
        fragmentWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        //返回键隐藏
        Lback.setVisibility(View.GONE);
        //刷新键
        refreshBtn.setOnClickListener(this);

        webSettings = fragmentWebview.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持js打开新窗口
        webSettings.setBuiltInZoomControls(false);

        // Downloads are not saved by the web view; each one is handed to an external viewer.
        fragmentWebview.setDownloadListener(new ExternalDownloadListener(getActivity()));//设置下载监听

        // 启用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBlockNetworkImage(false);//不屏蔽图片
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDatabaseEnabled(true);
        // The app's private directory named database holds the geolocation permissions that the
        // web view stores.
        String dir = getActivity().getApplicationContext().getDir("database", 0).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);

        // Pages reach WebXywyAppForMainHome through the JavaScript name xywyapp.
        fragmentWebview.addJavascriptInterface(new WebXywyAppForMainHome(getActivity()), "xywyapp");

        webSettings.setDomStorageEnabled(true);

        fragmentWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // 只允许本应用的页面定位, 不保存此授权
                callback.invoke(origin, HeadlinesWebActivity.isOwnPage(origin, currentUrl), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // These three openFileChooser methods carry no @Override. Every signature forwards to
            // openFileChooser3, which stores the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser3(uploadMsg);
            }

            public void openFileChooser(ValueCallback uploadMsg,
                                        String acceptType) {
                openFileChooser3(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooser3(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // A chooser that is still waiting is answered with null first, so no request from
                // the web view is left unanswered when the new callback replaces it.
                if (fileCallbackLollipop != null) {
                    fileCallbackLollipop.onReceiveValue(null);
                }
                fileCallbackLollipop = filePathCallback;

                // Request code 10000 links this camera permission request to
                // onRequestPermissionsResult, which handles the system's answer. runTask builds a
                // camera intent and opens the chooser with it.
                PermissionUtil.getInstance().requestPermission(getActivity(), Manifest.permission.CAMERA, 10000, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void runTask() {
                        Intent takePictureIntent = createCameraIntent();
                        WebFragment.this.startFileChooser(takePictureIntent);
                    }
                });


                // true tells the web view that the callback will be answered later, through
                // fileCallbackLollipop.
                return true;
            }

            /**
             * 监听页面加载进度
             * @param view
             * @param newProgress
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // At 100 the spinner is replaced by the refresh button. Any lower progress brings
                // the spinner back.
                if (newProgress == 100) {
                    refreshBtn.setVisibility(View.VISIBLE);
                    refreshProgress.setVisibility(View.GONE);
                } else {
                    refreshBtn.setVisibility(View.GONE);
                    refreshProgress.setVisibility(View.VISIBLE);
                }
            }
        });
        fragmentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto, geo and tel links go to whatever app handles them. If no app handles the
                // link, the exception is only logged, and the link is still consumed.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // 这些页面留在当前 WebView 中加载
                if (url.startsWith("http://m.user.example/user/index")
                        || url.startsWith("http://m.user.example/index/login")
                        || url.startsWith(ServerUrls.wapAppBaseUrl + "/circle/square")
                        || url.startsWith(ServerUrls.wapAppBaseUrl + "/circle/index")
                        ) {
                    return false;
                }
                // Strings that UrlValidator rejects are consumed and go nowhere. A valid URL that
                // differs from currentUrl opens for a result in another screen through UrlRouter,
                // carrying tabType. Only currentUrl itself loads in place; for example, after
                // switchTab(3) a link equal to ServerUrls.yaoH5Url stays here.
                if (!UrlValidator.isUrl(url)) {
                    return true;
                } else if (!url.equals(currentUrl)) {
                    UrlRouter.openWebPageForResult(getActivity(), url, tabType);
                    return true;
                }
                return false;
            }

            /***
             * 加载页面结束 关闭加载圈 显示刷新按钮
             * @param view
             * @param url
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshBtn.setVisibility(View.VISIBLE);
                refreshProgress.setVisibility(View.GONE);
            }

            /**
             * 加载页面出错 隐藏网页并提示无网络
             * @param view
             * @param errorCode
             * @param description
             * @param failingUrl
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any reported load error hides the web view. It becomes visible again only when
                // loadUrl finds a network connection and starts a load.
                fragmentWebview.setVisibility(View.GONE);
                ToastHelper.showShortRes(getActivity(), R.string.no_network);
            }


            /**
             * 开始加载页面
             * 打开加载圈
             * 隐藏刷新按钮
             * @param view
             * @param url
             * @param favicon
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // about:blank does not change the controls, so loading a blank page leaves the
                // refresh button visible.
                if (!"about:blank".equals(url)) {
                    refreshBtn.setVisibility(View.GONE);
                    refreshProgress.setVisibility(View.VISIBLE);
                }
            }

        });
        // Adds the app marker and the version name to the end of the web view's default user agent
        // string.
        String originUA = fragmentWebview.getSettings().getUserAgentString();
        fragmentWebview.getSettings().setUserAgentString(originUA + "/WYS/ANDROID/" + AppInfoUtil.getVersionName(getActivity().getApplicationContext()));

        // switchTab must run first, so that loadUrl reads this tab's address.
        switchTab(tabType);

        loadUrl();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This is the code of the camera request in onShowFileChooser. If the first permission is
        // granted, the chooser opens with a camera entry; if it is denied or the result is empty,
        // the chooser offers picking images only.
        if (requestCode == 10000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent takePictureIntent = createCameraIntent();
                startFileChooser(takePictureIntent);
            } else {
                startFileChooser(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 刷新页面
            case R.id.refresh_btn:
                // Reloads currentUrl, not the page the web view is showing at the moment.
                loadUrl();
                break;
        }
    }

    /**
     * Maps a tab number to its address and title string. Tab 5 also loads right away; for the
     * other tabs, loading is left to the caller's loadUrl. A number with no case leaves currentUrl
     * and the title unchanged.
     */
    public void switchTab(int tabType) {
        switch (tabType) {
            case 5:
                currentUrl = ServerUrls.wapAppBaseUrl;
                loadUrl();
                titleName.setText(R.string.tab_circle);
                break;
            case 2:
                currentUrl = "http://m.club.example/ask.php?fromurl=wys_app";
                titleName.setText(R.string.tab_ask);
                break;
            case 3:
                currentUrl = ServerUrls.yaoH5Url;
                titleName.setText(R.string.tab_drug);
                break;
            case 4:
                currentUrl = "http://m.user.example/user/index";
                titleName.setText(R.string.tab_mine);
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The web view is detached from its parent before it is destroyed. Because the field is
        // then nulled, the later unbind finds it already cleared.
        if (fragmentWebview != null) {
            ViewParent parent = fragmentWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(fragmentWebview);
            }

            fragmentWebview.removeAllViews();
            fragmentWebview.setWebViewClient(null);
            fragmentWebview.destroy();
            fragmentWebview = null;
        }
        // Unbinding comes last and clears the remaining view fields.
        ButterKnife.unbind(this);
    }

    private void loadUrl() {
        // Without a connection, a toast appears and the web view is hidden. With one, the current
        // address loads and the view is shown again, which undoes any hiding done by
        // onReceivedError.
        if (WebCookieUtil.isNetworkConnected(getActivity())) {
            fragmentWebview.loadUrl(currentUrl);
            fragmentWebview.setVisibility(View.VISIBLE);
        } else {
            ToastHelper.showShortRes(getActivity(), R.string.no_network);
            fragmentWebview.setVisibility(View.INVISIBLE);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 4 only reloads. Code 10000 first copies cookies to the web view for currentUrl and
        // then reloads. Code 10011 is the chooser started by startFileChooser.
        switch (requestCode) {
            case 4:
                loadUrl();
                break;
            case 10000:
                WebActivity.synCookies(fragmentWebview, getActivity(), currentUrl);
                loadUrl();
                break;
            case 10011:
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = null;
                    Uri[] uris = null;
                    if (intent == null || intent.getData() == null) {
                        // 拍照返回时没有 data，使用拍照时指定的文件
                        if (cameraFilePath != null) {
                            File file = new File(cameraFilePath);
                            if (file.exists()) {
                                resultUri = Uri.fromFile(file);
                                uris = new Uri[]{resultUri};
                            }
                        }
                    } else {
                        // A gallery pick arrives as a Uri whose DATA column is looked up as a file
                        // path and wrapped as a file Uri. If the lookup throws, the Uri that was
                        // assigned first is kept.
                        Cursor cursor = null;
                        try {
                            Uri uri = intent.getData();
                            resultUri = uri;
                            uris = new Uri[]{uri};
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};
                            cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                            String picturePath = cursor.getString(columnIndex);
                            cursor.close();
                            resultUri = Uri.fromFile(new File(picturePath));
                            uris = new Uri[]{resultUri};
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) cursor.close();
                        }
                    }

                    // Only one waiting callback is answered, and the array form is checked first.
                    // On cancel, both callbacks get null. A missing camera file leaves uris null,
                    // so the callback also gets null in that case.
                    if (fileCallbackLollipop != null) {
                        fileCallbackLollipop.onReceiveValue(uris);
                        fileCallbackLollipop = null;
                    } else if (fileCallback != null) {
                        fileCallback.onReceiveValue(resultUri);
                        fileCallback = null;
                    }
                } else {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                    if (fileCallbackLollipop != null) {
                        fileCallbackLollipop.onReceiveValue(null);
                        fileCallbackLollipop = null;
                    }
                }

                break;
        }
    }

    /**
     * Each call picks a new timestamped jpg under DCIM/Camera and stores its path in
     * cameraFilePath. The output extra asks the camera to write there, which is why a capture can
     * return with no data.
     */
    private Intent createCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "Camera");
        cameraDataDir.mkdirs();
        cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        System.out.println("mcamerafilepath:" + cameraFilePath);
        takePictureIntent.putExtra("output", Uri.fromFile(new File(cameraFilePath)));
        return takePictureIntent;
    }

    /**
     * Opens a system chooser over image pickers, with the given intent added as an extra entry
     * when it is not null. The result comes back as request 10011, and the method returns true in
     * every case.
     */
    private boolean startFileChooser(Intent extraIntent) {
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        chooser.addCategory(Intent.CATEGORY_OPENABLE);
        chooser.setType("image/*");

        Intent[] intentArray;
        if (extraIntent != null) {
            intentArray = new Intent[]{extraIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, chooser);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, 10011);
        return true;
    }

    // 旧版 openFileChooser 回调：保存回调并打开图片选择
    private void openFileChooser3(ValueCallback uploadMsg) {
        // A callback that is still pending gets null before it is replaced, and then the chooser
        // opens with a camera entry.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = uploadMsg;
        startFileChooser(createCameraIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, under the same page name.
        AnalyticsTracker.onPageStart("p_dd_dsgan");
        // Cookies are copied only after the web view has a URL; before the first load, getUrl
        // gives nothing to copy them for.
        if (!TextUtils.isEmpty(fragmentWebview.getUrl())) {
            WebActivity.synCookies(fragmentWebview, getActivity(), fragmentWebview.getUrl());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("p_dd_dsgan");
    }

    /**
     * Opens each download URL in an external viewer through ACTION_VIEW, using only the context it
     * was given. The user agent, disposition, type and length arguments are ignored.
     */
    public class ExternalDownloadListener implements DownloadListener {
        private Context context;

        public ExternalDownloadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The context is the activity that was captured when the web view was set up.
            context.startActivity(intent);
        }

    }

}
