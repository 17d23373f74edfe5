/*
 * Shows one web page per app tab in a WebView; the TAB argument picks the page and the refresh
 * button reloads it. onCreateView binds the views, reads the tab index, sets up the WebView with
 * its chrome and view clients, sets the page url through applyTab and loads it through loadPage. A
 * link away from the current page opens as a separate page through UrlRouter, while mailto, geo
 * and tel links go to other apps. A file input on the page opens an image chooser, with a camera
 * option where possible; the pending callback waits in a field until onActivityResult answers it.
 * handleBackKey steps back through page history and asks for a second press before exiting.
 */
package com.caldenex.askxywy.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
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
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.AppInfoUtil;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.UrlValidator;
import com.caldenex.askxywy.util.WebCookieUtil;

import java.io.File;

public class DrugFragment extends BaseFragment implements View.OnClickListener {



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


    /**
     * Read from the TAB argument; applyTab uses it to pick the page, and each link handed to
     * UrlRouter carries it along.
     */
    private int tabIndex;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 puts the first press in
     * the hint branch whenever DEFAULT_DELAY is smaller than the current epoch time.
     */
    long mLastBackPressTime = 0;
    /**
     * Callback from onShowFileChooser, answered with a Uri array. onActivityResult answers it once
     * and then clears it.
     */
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Callback from the openFileChooser overloads, answered with a single Uri.
     */
    private ValueCallback<Uri> uploadCallback;
    private WebSettings webSettings ;
    /**
     * Set by applyTab and loaded by loadPage. It stays empty when the tab index matches no case.
     * shouldOverrideUrlLoading compares links against it to decide what loads in place.
     */
    private String url = "";
    /**
     * Target file of the latest camera intent. onActivityResult reads it when the result carries
     * no data Uri.
     */
    private String cameraFilePath = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_web_drug, container,
                false);
        // Binding must come before setupWebView, which uses the bound views right away.
        ButterKnife.bind(this, contentView);
        loadTabArgument();

        setupWebView();

        return contentView;
    }

    /** 加载传递进来的数据 */
    private void loadTabArgument() {
        Bundle b = getArguments();
        // getInt gives 0 when TAB is absent, and 0 falls to the default branch of applyTab.
        tabIndex = b.getInt("TAB");
    }

    private void setupWebView() {
        Lback.setVisibility(View.GONE);
        refreshBtn.setOnClickListener(this);

        webSettings = fragmentWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        fragmentWebview.setDownloadListener(new ExternalViewDownloadListener(getActivity()));
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setDatabaseEnabled(true);
        // Geolocation permission decisions are stored in an app-private directory named database.
        String dir = getActivity().getApplicationContext()
                .getDir("database", getActivity().MODE_PRIVATE).getPath();
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDomStorageEnabled(true);
        fragmentWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Location is granted only if the requesting origin matches this tab's page url in
                // scheme, host and port. The false third argument means the grant is not kept.
                callback.invoke(origin, isPageOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // These three openFileChooser overloads override nothing: they match the hidden
            // callbacks that older WebView versions call for file inputs. Each one ignores the
            // accept arguments and goes to startFileChooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                startFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                startFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String acceptName) {
                startFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {


                // A request still waiting is answered with null before it is replaced, so WebView
                // always gets an answer for each callback.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }

                fileChooserCallback = filePathCallback;

                // runTask builds the camera intent and opens the chooser. If a system prompt
                // appears under code 10000, onRequestPermissionsResult carries on from there.
                PermissionUtil.getInstance().requestPermission(getActivity(), Manifest.permission.CAMERA, 10000, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void runTask() {
                        Intent intent = createCameraIntent();
                        openChooser(intent);
                    }
                });

                // Returning true keeps the callback here, to be answered later in
                // onActivityResult.
                return true;

            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // At 100 the refresh button comes back. Any lower value shows the spinner in its
                // place. onPageStarted and onPageFinished switch the same pair of views.
                if (progress == 100) {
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

                // These schemes go to the system. If no app can handle one, the exception is only
                // logged, and the link is still consumed by returning true.
                if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Either match falls through to return false, so WebView loads the page itself.
                if (url.startsWith("http://user.health.example/user/index") | url.startsWith("http://user.health.example/index/login")) {
                    // 个人中心和登录页在当前 WebView 中加载
                } else {

                    // A valid url that differs from this tab's own url opens through UrlRouter
                    // with tabIndex. The tab's own url loads here. A string that UrlValidator
                    // rejects is consumed and never loaded.
                    if (UrlValidator.isUrl(url)) {
                        // 当前页以外的链接交给新页面打开
                        if(!DrugFragment.this.url.equals(url)) {
                            UrlRouter.openWebPageForResult(getActivity(), url, tabIndex);
                            return true;
                        }
                    } else {
                        return true;

                    }

                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                refreshBtn.setVisibility(View.VISIBLE);
                refreshProgress.setVisibility(View.GONE);

            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      android.graphics.Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // A start on about:blank leaves the refresh button as it is.
                if (!"about:blank".equals(url)) {
                    refreshBtn.setVisibility(View.GONE);
                    refreshProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The WebView stays hidden after an error until loadPage finds a connection and
                // shows it again.
                fragmentWebview.setVisibility(View.GONE);
                ToastHelper.showShortRes(getActivity(),R.string.no_network);
            }

        });
        String ua = fragmentWebview.getSettings().getUserAgentString();
        // The new user agent is the default string followed by "/WYS/ANDROID/" and the app
        // channel.
        fragmentWebview.getSettings().setUserAgentString(ua + "/WYS/ANDROID/" + AppInfoUtil.getChannel(getActivity().getApplicationContext()));
        // applyTab must run before loadPage, because loadPage loads whatever url holds at that
        // moment.
        applyTab(tabIndex);

        loadPage();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10000 is the camera request made from onShowFileChooser. If granted, the chooser
        // includes the camera. If denied or the result is empty, the chooser opens without it, so
        // the pending file callback is still answered.
        if(requestCode == 10000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = createCameraIntent();
            openChooser(intent);
        } else if (requestCode == 10000) {
            openChooser(null);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_btn:
                loadPage();
                break;
        }
    }

    /**
     * Tabs 2, 3 and 4 each set a page url and a title. Any other value leaves both unchanged, so
     * url keeps its previous value, which is empty at first.
     */
    public void applyTab(int tabIndex) {
        switch (tabIndex) {
            case 4:
                url = "http://user.health.example/user/index";
                titleName.setText(R.string.tab_mine);
                break;
            case 2:
                url = "http://club.health.example/ask.php?fromurl=wys_app";
                titleName.setText(R.string.tab_ask);
                break;

            case 3:
                url = ServerUrls.yaoH5Url;
                titleName.setText(R.string.tab_drug);
                break;

            default:
                break;
        }
    }

    /**
     * Returns false when the key moved back in page history, and true in all other cases,
     * including keys other than back. A press within DEFAULT_DELAY ms of the hint calls AppExit. A
     * later press shows the hint again and starts a new window. The hint toast lasts half the
     * delay.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        boolean isOverride = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragmentWebview.canGoBack()) {
                fragmentWebview.goBack();
                isOverride = false;
            } else {
                long nowTime = System.currentTimeMillis();
                if (nowTime - mLastBackPressTime > XywyApp.DEFAULT_DELAY) {
                    ToastHelper.show(getActivity(), "再点击一次退出",
                            (int) (XywyApp.DEFAULT_DELAY * 0.5));
                    mLastBackPressTime = nowTime;
                } else {
                    ((MainActivity) getActivity()).AppExit();
                }
            }
        }

        return isOverride;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is removed from its parent and has its client cleared before destroy(),
        // because destroy expects a WebView that is no longer in the view hierarchy.
        if (fragmentWebview != null) {
            ViewParent parent = fragmentWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(fragmentWebview);
            }
            fragmentWebview.removeAllViews();
            fragmentWebview.setWebViewClient(null);
            fragmentWebview.destroy();
        }
        // The field is nulled before unbind, which nulls it again along with the other bound
        // views.
        fragmentWebview = null;
        ButterKnife.unbind(this);
    }

    /**
     * 加载页面
     */
    private void loadPage() {
        // Without a connection nothing loads: the WebView becomes invisible and a toast appears
        // instead.
        if (WebCookieUtil.isNetworkConnected(getActivity())) {
            fragmentWebview.loadUrl(url);
            fragmentWebview.setVisibility(View.VISIBLE);
        } else {
            ToastHelper.showShortRes(getActivity(), R.string.no_network);
            fragmentWebview.setVisibility(View.INVISIBLE);
        }

    }

    /** 文件上传相关 */
    private static final int FILECHOOSER_RESULTCODE = 10011;
    /**
     * A result with this request code reloads the current page in onActivityResult.
     */
    private static final int LOGIN_MESSAGE = 4;

    @TargetApi(16)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case LOGIN_MESSAGE: {// 登录

                loadPage();
            }
            break;
            case FILECHOOSER_RESULTCODE: {
                if (resultCode == Activity.RESULT_OK) {
                    Uri[] uriResult = null;
                    Uri result = null;
                    // A null intent or one without data means the camera path. Without an
                    // existing file at cameraFilePath, null is passed on.
                    if (null == intent || intent.getData() == null) {
                        if (cameraFilePath != null) {
                            File imgFile = new File(cameraFilePath);
                            if (imgFile.exists()) {
                                result = Uri.fromFile(imgFile);
                                uriResult = new Uri[]{result};
                            }
                        }
                    } else {
                        // Gallery path: resolves the content Uri to a file path through the DATA
                        // column. Any failure passes the content Uri on as it came.
                        Cursor cursor=null;
                        try {
                            Uri uri = intent.getData();
                            result = uri;
                            uriResult = new Uri[]{uri};
                            String[] filePath = {MediaStore.Images.Media.DATA};
                            cursor = getActivity().getContentResolver().query(uri, filePath, null, null, null);
                            cursor.moveToFirst();
                            String imagePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                            cursor.close();
                            // On success the file Uri replaces the content Uri in both result and
                            // uriResult.
                            result = Uri.fromFile(new File(imagePath));
                            uriResult = new Uri[]{result};
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if(cursor!=null) cursor.close();
                        }

                    }
                    // Only one callback is answered: the array form if it is set, otherwise the
                    // single-Uri form.
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(uriResult);
                        fileChooserCallback = null;
                    } else if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(result);
                        uploadCallback = null;
                    }
                } else {
                    // On cancel, both pending callbacks receive null, so the page's file input is
                    // released.
                    if (null != uploadCallback) {
                        uploadCallback.onReceiveValue(null);
                        uploadCallback = null;
                    }
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
            }
            break;
        }

    }

    /**
     * 创建拍照 Intent，照片保存到 DCIM/Camera 目录
     */
    private Intent createCameraIntent() {
        // Each call points cameraFilePath at a new DCIM/Camera/<current millis>.jpg and passes it
        // as EXTRA_OUTPUT. The camera writes there, which is why its result may carry no data Uri.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath()
                + File.separator + "Camera");
        // The result of mkdirs is ignored; for a directory that already exists it simply returns
        // false.
        cameraDataDir.mkdirs();
        cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator
                + System.currentTimeMillis() + ".jpg";
        System.out.println("mcamerafilepath:" + cameraFilePath);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(cameraFilePath)));
        return cameraIntent;
    }

    /**
     * 调出图片选择器（可附带拍照）
     */
    private boolean openChooser(Intent captureIntent) {
        // The gallery pick is the main intent, and the camera intent, if given, is added as an
        // extra choice. A null capture intent gives an empty array, so only pickers appear. The
        // result comes back under FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent[] intentArray;
        if (captureIntent != null) {
            intentArray = new Intent[]{captureIntent};
        } else {
            intentArray = new Intent[0];
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        return true;
    }

    private boolean isPageOrigin(String origin) {
        if (origin == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri requester = Uri.parse(origin);
        return page.getScheme() != null && page.getHost() != null
                && page.getScheme().equalsIgnoreCase(requester.getScheme())
                && page.getHost().equalsIgnoreCase(requester.getHost())
                && page.getPort() == requester.getPort();
    }

    /**
     * The single-Uri counterpart of onShowFileChooser: it answers any older callback with null,
     * keeps the new one, and opens the chooser with a camera intent without asking for permission
     * first.
     */
    private void startFileChooser(ValueCallback<Uri> upload) {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
        }
        uploadCallback = upload;
        Intent captureIntent = createCameraIntent();
        openChooser(captureIntent);
    }

    public class ExternalViewDownloadListener implements DownloadListener {
        private Context context;

        public ExternalViewDownloadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads never happen in the WebView; the url goes to whatever app can view it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    /**
     * 页面统计
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same key.
        AnalyticsTracker.onPageStart("p_dd_wy");

    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("p_dd_wy");

    }
}
