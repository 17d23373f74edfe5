/*
 * Hosts a single in-app web page: the static starters put a URL and an optional title in the
 * intent, and onCreate binds the views, configures the WebView, syncs cookies and installs both
 * clients, with the chrome-client setup finally loading the URL, after a location lookup for the
 * store-list pages. The WebViewClient routes special schemes to other apps, keeps the xywyapp
 * JavaScript bridge only on the app's own pages and drives the error and refresh views, while the
 * WebChromeClient feeds a fake progress animation and the image file chooser. Pages call back into
 * the app through WebXywyApp for login, navigation, sharing and WeChat or Alipay payment. Shared
 * state links these paths: the pending file callbacks and camera path tie the chooser to
 * onActivityResult, pendingPayUrl ties a WeChat payment to the pay broadcast receiver, and two
 * progress flags coordinate the progress bar animations.
 */
package com.caldenex.askxywy.domain.web;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.permission.request.util.PermissionUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.pay.PayResultHolder;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.mine.activity.MyBookingReferralActivity;
import com.caldenex.askxywy.domain.pay2.PayActivityV1;
import com.caldenex.askxywy.domain.pay2.PayFlow.PayFlowCallback;
import com.caldenex.askxywy.domain.share.ShareDialog;
import com.caldenex.askxywy.model.entity.PayReqModel;
import com.caldenex.askxywy.model.entity.PayReqResultModel;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AppInfoUtil;
import com.caldenex.askxywy.util.ClickDebouncer;
import com.caldenex.askxywy.util.KeyboardUtil;
import com.caldenex.askxywy.util.LocationHelper;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.UrlValidator;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.wxapi.WXPayEntryActivity;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account.alipay.AlipayAuthenticator;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.model.LoginModel;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebActivity
 * <p/>
 * {@link #startActivity(Context, String, String)} 传递参数 url,title
 * </p>
 */

public class WebActivity extends BaseActivity implements View.OnClickListener, BDLocationListener {

    /**
     * Intent extra keys read back by initData and onNewIntent; the title key is optional and only
     * the three-argument starter sets it.
     */
    public static final String INTENT_KEY_ACTIVITY_URL = "activity_url";
    public static final String INTENT_KEY_ACTIVITY_TITLE_NAME = "activity_title";

    @Bind(R.id.fragment_webview)
    WebView fragmentWebview;
    @Bind(R.id.title_back)
    ImageButton mClose;
    @Bind(R.id.title_back_one_step)
    ImageButton mBackPrevious;
    @Bind(R.id.refresh_btn)
    ImageButton refreshBtn;
    @Bind(R.id.refresh_progress)
    RelativeLayout refreshProgress;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.refresh)
    LinearLayout refreshL;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.web_pbar)
    ProgressBar webPbar;
    private String activityTitle;
    private LocationHelper locationHelper;

    /**
     * Appended, followed by the app version name, to the WebView's default user agent in
     * initWebViewClient, giving e.g. the default agent, then "/WYS/ANDROID/", then the version
     * name.
     */
    public static final String WEBVIEW_USER_AGENT = "/WYS/ANDROID/";

    /**
     * Used as the network request tag for the WeChat pay requests, so onDestroy can cancel them by
     * this tag.
     */
    public static final String TAG = "DrugFragment";

    // 用来保存从相机拍照的路径
    private String cameraFilePath = null;
    private String activityUrl;
    /**
     * Payment kinds passed by the page to wechatPlay and alipay: only DHYS is tested for, so any
     * other value, JTYS included, takes the second branch.
     */
    public static final String DHYS = "dhys";
    public static final String JTYS = "jtys";
    /**
     * Set when a page reaches 100 percent so the completion fade runs only once per load;
     * fadeOutProgress clears it when the fade ends.
     */
    private boolean progressCompleted;
    /**
     * True while the fake progress animation is running for a load; it stops onProgressChanged
     * from restarting the animation on every progress tick and is cleared by progressHandler 1500
     * ms after completion.
     */
    private boolean progressAnimating;

    /**
     * Both flags together make the launch reuse an existing WebActivity in the task: activities
     * above it are cleared and that instance receives onNewIntent, which loads the new URL,
     * instead of a second copy being created.
     */
    public static void startActivity(Context context, String url) {
        LogUtil2.log("WebActivity", url);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, WebActivity.class);
        intent.putExtra(INTENT_KEY_ACTIVITY_URL, url);
        context.startActivity(intent);
    }

    /**
     * Same launch as the two-argument form, plus a title that initData shows in the title bar.
     */
    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, WebActivity.class);
        intent.putExtra(INTENT_KEY_ACTIVITY_URL, url);
        intent.putExtra(INTENT_KEY_ACTIVITY_TITLE_NAME, title);
        context.startActivity(intent);
    }

    /**
     * Started for a result, which a page can return through the bridge's loginresult call as the
     * "loginstr" extra.
     */
    public static void startActivity(Activity activity, String url, int requestCode) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, WebActivity.class);
        intent.putExtra(INTENT_KEY_ACTIVITY_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setStatistical() {
    }

    /**
     * Must run before initWebChromeClient, which reads activityUrl to decide how to start loading.
     */
    private void initData() {
        // 移除系统默认注入的js接口
        fragmentWebview.removeJavascriptInterface("accessibility");
        fragmentWebview.removeJavascriptInterface("accessibilityTraversal");
        fragmentWebview.removeJavascriptInterface("searchBoxJavaBridge_");
        activityUrl = getIntent().getStringExtra(INTENT_KEY_ACTIVITY_URL);
        activityTitle = getIntent().getStringExtra(INTENT_KEY_ACTIVITY_TITLE_NAME);
        // The user check message is fetched only for a logged-in user with no cached message, and
        // the reply is stored back in UserManager so later opens skip the request; its tag is the
        // one onDestroy cancels.
        LoginModel loginModel = UserManager.getInstance().getLoginModel();
        String checkMsg = UserManager.getInstance().getCheckMsg();
        if (loginModel != null && TextUtils.isEmpty(checkMsg)) {
            XywyApi.checkUserMsg(loginModel.getUserid(), loginModel.getUsername(), new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    if (baseData != null) {
                        if (RequestHelper.checkResponse(WebActivity.this, baseData, false)) {
                            BaseData baseData1 = (BaseData) baseData.getData();
                            if (baseData1 != null) {
                                UserManager.getInstance().setCheckMsg(baseData1.getData().toString());
                            }

                        }

                    }
                }
            }, "user/userCheckMsg/index?");
        }
        // Without a title extra the title view keeps whatever the layout set.
        if (!TextUtils.isEmpty(activityTitle)) {
            mTitleName.setText(activityTitle);
        }


    }

    /**
     * The close button starts hidden and becomes visible once the WebView has history to go back
     * over (see onPageFinished) or a download starts.
     */
    private void initViews() {
        refreshL.setVisibility(View.VISIBLE);
        mClose.setVisibility(View.GONE);
        mClose.setOnClickListener(this);
        mBackPrevious.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
        reload.setText("点击刷新");
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadPage();

            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        webPbar.setProgressDrawable(drawable);
    }

    /**
     * title_back closes the whole page at once, while title_back_one_step steps back through the
     * WebView history the same way the back key does.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                KeyboardUtil.hideActivityKeyboard(this);
                this.finish();
                break;
            case R.id.title_back_one_step:// 返回上一步
                goBackOrExit();
                break;
            case R.id.refresh_btn:
                reloadPage();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as handled, because goBackOrExit returns true in both of
        // its branches.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return goBackOrExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Before going back, the bridge is set for the history entry just below the current one, so
     * the page that reappears gets the xywyapp interface only if it is one of the app's own pages.
     * With no history left the activity finishes, and if it is the only open activity,
     * MainActivity is started on tab 0 first so the app is not left without a screen.
     */
    @SuppressWarnings("deprecation")
    private boolean goBackOrExit() {
        if (fragmentWebview.canGoBack()) {
            WebBackForwardList history = fragmentWebview.copyBackForwardList();
            exposeBridgeTo(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            fragmentWebview.goBack();
        } else {
            if (BaseActivity.currentActivitySize() == 1) {
                MainActivity.startActivity(this, 0);
            }
            this.finish();
        }

        return true;
    }

    /**
     * Called by LocationHelper for the store-list pages: the location itself is not read here; its
     * arrival only triggers the deferred first load, and the helper is stopped so later fixes do
     * not load the page again.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (fragmentWebview != null) {
            fragmentWebview.loadUrl(activityUrl);
        }
        locationHelper.stop();
    }

    private void initWebViewClient() {
        fragmentWebview.setWebViewClient(new WebViewClient() {
                                             @Override
                                             public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                                 handler.cancel();// 证书校验失败时不继续加载
                                             }


                                             // The return value decides who handles the URL: true
                                             // means the WebView does not load it. mailto, geo and
                                             // tel go to an external app; a WeChat pay URL is
                                             // opened in WeChat when it can be found; URLs
                                             // accepted by UrlValidator update the bridge and load
                                             // normally; every other scheme is swallowed.
                                             @Override
                                             public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                                 if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
                                                     Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                     try {
                                                         startActivity(intent);
                                                     } catch (ActivityNotFoundException e) {
                                                         e.printStackTrace();
                                                     }
                                                     return true;
                                                 } else if (url.startsWith("weixin://wap/pay?")) {
                                                     boolean b = false;
                                                     IWXAPI wxApi = WXAPIFactory.createWXAPI(WebActivity.this, "YOUR_WECHAT_APP_ID");
                                                     // WeChat counts as present if the SDK reports it
                                                     // installed with a pay-capable API level, or,
                                                     // failing that, if a package named com.tencent.mm
                                                     // appears in the installed package list.
                                                     if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
                                                         b = true;
                                                     } else {
                                                         PackageManager packageManager = getPackageManager();// 获取packagemanager
                                                         List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
                                                         if (pinfo != null) {
                                                             for (int i = 0; i < pinfo.size(); i++) {
                                                                 String pn = pinfo.get(i).packageName;
                                                                 if (pn.equalsIgnoreCase("com.tencent.mm")) {
                                                                     b = true;
                                                                 }
                                                             }
                                                         }
                                                     }
                                                     if (b) {
                                                         Intent intent = new Intent();
                                                         intent.setAction("android.intent.action.VIEW");
                                                         intent.setData(Uri.parse(url));
                                                         startActivity(intent);
                                                         return true;
                                                     } else {
                                                         // Returning false after the toast lets the WebView
                                                         // try the weixin URL itself.
                                                         ToastHelper.showShort(getApplicationContext(), "未安装微信");
                                                         return false;
                                                     }
                                                 } else if (UrlValidator.isUrl(url)) {
                                                     LogUtil2.log("WebActivity-shouldOverrideUrlLoading", url);
                                                     // The bridge is updated before the WebView commits
                                                     // the navigation, so the new page sees xywyapp only
                                                     // if it is one of the app's pages.
                                                     exposeBridgeTo(url);
                                                     return super.shouldOverrideUrlLoading(view, url);
                                                 } else {
                                                     return true;
                                                 }
                                             }

                                             // networkAvailable comes from onPageStarted for the
                                             // same load; when the network was down the failure
                                             // view stays shown and the WebView is not revealed.
                                             @Override
                                             public void onPageFinished(WebView view, String url) {
                                                 super.onPageFinished(view, url);
                                                 if (networkAvailable) {
                                                     fragmentWebview.setVisibility(View.VISIBLE);
                                                     loadFailedView.setVisibility(View.GONE);
                                                 }

                                                 // The close button is only shown when there is
                                                 // history, since with none the back button already
                                                 // leaves the activity.
                                                 if (fragmentWebview.canGoBack()) {
                                                     mClose.setVisibility(View.VISIBLE);
                                                 } else {
                                                     mClose.setVisibility(View.GONE);
                                                 }

                                             }

                                             // Connectivity is checked at every page start:
                                             // offline shows the failure view, online shows the
                                             // progress bar at full opacity again after the
                                             // previous load faded it out.
                                             @Override
                                             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                                 CookieManager.getInstance().setAcceptCookie(true);
                                                 super.onPageStarted(view, url, favicon);

                                                 if (!WebCookieUtil.isNetworkConnected(WebActivity.this)) {
                                                     loadFailedView.setVisibility(View.VISIBLE);
                                                     networkAvailable = false;
                                                 } else {
                                                     webPbar.setVisibility(View.VISIBLE);
                                                     webPbar.setAlpha(1);
                                                     networkAvailable = true;
                                                 }
                                                 // The refresh button is hidden while a real page
                                                 // loads and shown again by onProgressChanged at 100
                                                 // percent or by onReceivedError; an about:blank load
                                                 // leaves it as it is.
                                                 if (!"about:blank".equals(url)) {
                                                     refreshBtn.setVisibility(View.GONE);
                                                 }

                                             }

                                             // The WebView is made invisible rather than gone so
                                             // the layout keeps its place, and the failure view
                                             // takes over until a reload succeeds.
                                             @Override
                                             public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                                 super.onReceivedError(view, errorCode, description, failingUrl);
                                                 if (fragmentWebview != null) {
                                                     fragmentWebview.setVisibility(View.INVISIBLE);
                                                     refreshBtn.setVisibility(View.VISIBLE);
                                                     ToastHelper.showShortRes(getApplicationContext(), R.string.no_network);
                                                     showLoadError();
                                                 }

                                             }

                                         }

        );
        String userAgentString = fragmentWebview.getSettings().getUserAgentString();
        fragmentWebview.getSettings().setUserAgentString(userAgentString + WEBVIEW_USER_AGENT + AppInfoUtil.getVersionName(this));
    }

    /**
     * The failure view shows a different icon and message depending on whether the device has a
     * connection right now: connected means the page itself failed, otherwise the no-network
     * message appears.
     */
    private void showLoadError() {
        TextView tv = (TextView) loadFailedView.findViewById(R.id.load_failed_text);
        ImageView imageView = (ImageView) loadFailedView.findViewById(R.id.load_failed_imageview);
        if (WebCookieUtil.isNetworkConnected(this)) {
            imageView.setBackgroundResource(R.drawable.load_failed_icon1);
            tv.setText(R.string.load_failed);
        } else {
            imageView.setBackgroundResource(R.drawable.load_failed_nonet_icon);
            tv.setText(R.string.no_network);
        }
        loadFailedView.setVisibility(View.VISIBLE);
    }

    /**
     * Request code 10000 is the camera permission from onShowFileChooser: granted opens the
     * chooser with a camera option, denied opens it for gallery images only. 10001 is the location
     * permission: granted starts locating, which later loads the page, denied loads the page at
     * once without a location. Only the first grant result is checked, and an empty result array
     * does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (requestCode == 10000 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = createCameraIntent();
                startFileChooser(intent);
            } else if (requestCode == 10000) {
                startFileChooser(null);
            }
            if (requestCode == 10001 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.start();
            } else if (requestCode == 10001 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                fragmentWebview.loadUrl(activityUrl);
            }
        }

    }

    /**
     * Installs the chrome client and then starts the first load, so it must run last in onCreate,
     * after the settings, cookies and WebViewClient are in place.
     */
    private void initWebChromeClient() {
        fragmentWebview.setWebChromeClient(new WebChromeClient() {


            // The three openFileChooser overloads are the single-URI file hooks that older
            // WebViews look up by signature, which is why they carry no @Override; all of them go
            // through openFileChooser2.
            public void openFileChooser(ValueCallback<Uri> filePathCallback) {
                openFileChooser2(filePathCallback);
            }


            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                openFileChooser2(valueCallback);
            }


            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser2(uploadMsg);
            }


            // Any earlier array callback still pending is answered with null first, because the
            // new request replaces it. The camera option needs the CAMERA permission: the
            // permission callback's runTask opens the chooser with the camera intent, and
            // onRequestPermissionsResult with code 10000 also opens it, with or without the camera
            // intent. Returning true tells the WebView this activity will deliver the result,
            // which onActivityResult does.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                if (fileCallbacks != null) {
                    fileCallbacks.onReceiveValue(null);
                }
                fileCallbacks = valueCallback;
                PermissionUtil.getInstance().requestPermission(WebActivity.this, Manifest.permission.CAMERA, 10000, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void runTask() {
                        Intent intent = createCameraIntent();
                        startFileChooser(intent);
                    }
                });

                return true;
            }

            // The first report of 100 percent shows the refresh button, pins the bar at the final
            // value, fades it out and schedules progressHandler to clear progressAnimating after
            // 1500 ms, matching the fade length. Any other report starts the fake 0 to 20 to 80
            // animation unless one is already running, so the real intermediate values are never
            // written to the bar.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100 && refreshBtn != null && !progressCompleted) {
                    refreshBtn.setVisibility(View.VISIBLE);
                    progressCompleted = true;
                    progressHandler.sendEmptyMessageDelayed(0, 1500);
                    webPbar.setProgress(newProgress);
                    fadeOutProgress(webPbar.getProgress());
                } else if (!progressAnimating) {
                    startProgressAnimation();

                }

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // The origin may use location only when HeadlinesWebActivity.isOwnPage matches it
            // against activityUrl, and the false last argument keeps the answer from being
            // remembered, so the check runs again for each prompt.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // 只允许本应用的页面定位, 不保存此授权
                callback.invoke(origin, HeadlinesWebActivity.isOwnPage(origin, activityUrl), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        // Only the store-list pages on these two hosts wait for a location before loading; the
        // page is then loaded by onReceiveLocation, or by onRequestPermissionsResult when the
        // location permission is denied. Both permission requests use code 10001.
        if (activityUrl.startsWith("http://3g.yao.healthapp.example/store/list.htm?") || activityUrl.startsWith("http://3gtest.yao.healthapp.example/store/list.htm?")) {
            locationHelper = new LocationHelper(this, this);
            PermissionUtil.getInstance().requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, 10001, new PermissionUtil.PermissionCallback() {
                @Override
                public void runTask() {
                    locationHelper.start();
                }
            });
            // The fine-location request passes no task, so only the coarse-location callback
            // starts the helper directly.
            PermissionUtil.getInstance().requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 10001, null);

        } else {
            fragmentWebview.loadUrl(activityUrl);
        }

    }


    /**
     * Sets up the WebView: JavaScript with DOM storage and database, no HTTP cache, geolocation
     * backed by a database in the app's files directory, wide viewport with zoom but without the
     * built-in controls, and downloads handed to DownloadHandler. The xywyapp bridge is added here
     * for the first page; exposeBridgeTo later adds or removes it on each navigation.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebSettings() {
        WebSettings webSettings = fragmentWebview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        fragmentWebview.setDownloadListener(new DownloadHandler(this));
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        //不使用缓存:
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(getFilesDir().getPath());
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        fragmentWebview.addJavascriptInterface(new WebXywyApp(), "xywyapp");
    }

    /**
     * 只给本应用的页面注入js接口: url为其他网站时移除
     */
    private void exposeBridgeTo(String url) {
        // Calling this on every navigation just replaces the previous bridge object under the same
        // name, and the change takes effect for the page being loaded.
        if (HeadlinesWebActivity.isOwnPage(url, activityUrl)) {
            fragmentWebview.addJavascriptInterface(new WebXywyApp(), "xywyapp");
        } else {
            fragmentWebview.removeJavascriptInterface("xywyapp");
        }
    }


    /**
     * The order matters: initData reads the URL that initWebChromeClient loads, the views are set
     * up before the clients touch them, and cookies are synced for the app's cookie domain before
     * any request goes out. The pay receiver is registered once and tracked by receiverRegistered
     * so onDestroy unregisters it exactly once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initData();
        initViews();
        initWebSettings();
        synCookies(fragmentWebview, this, ".healthapp.example");
        initWebViewClient();
        initWebChromeClient();

        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_PAY_SUCCESS");
            intentFilter.addAction("ACTION_PAY_FAIL");
            registerReceiver(payReceiver, intentFilter);
        }
    }

    /**
     * Cookies are synced again for the URL currently shown each time the activity returns to the
     * foreground; before the first page commits, getUrl is empty and the sync is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(fragmentWebview.getUrl())) {
            synCookies(fragmentWebview, this, fragmentWebview.getUrl());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The WebView is detached from its parent and emptied before destroy, and the field is nulled
     * so late callbacks that check for null, such as onReceiveLocation and onReceivedError, skip
     * it. ButterKnife.unbind then clears the remaining view fields, the receiver is unregistered
     * only if onCreate registered it, and the requests under both tags are cancelled.
     */
    @Override
    public void onDestroy() {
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
        ButterKnife.unbind(this);
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(payReceiver);
        }
        XywyApi.cancelRequest("user/userCheckMsg/index?");
        XywyApi.cancelRequest(TAG);
        super.onDestroy();
    }

    /**
     * 向WebView中注入Cookies
     */
    public static void synCookies(WebView webView, Context context, String url) {

        // The sync is delegated to HeadlinesWebActivity.syncCookies with the context and URL;
        // callers pass either the app's cookie domain or the current page URL.
        HeadlinesWebActivity.syncCookies(context, url);

    }

    /**
     * 清理Cookies
     */
    public static void clearCookies(Context context) {
        // CookieSyncManager is created before CookieManager is used, as older Android versions
        // need; removeAllCookie then clears every WebView cookie of the app, not only those of one
        // domain.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    final class WebXywyApp {
        @JavascriptInterface
        public void gotoXYWYLogin() {
            UrlRouter.openLoginWithTarget(WebActivity.this, "navigator_activity_booking");
        }

        /**
         * Reports login as a boolean: true whenever UserManager holds a login model.
         */
        @JavascriptInterface
        public boolean gotoXYWYGetLoginStatus() {
            return UserManager.getInstance().getLoginModel() != null;
        }

        @JavascriptInterface
        public void gotoDoctorMainPage(String doctorId) {
            DocPageActivity.start(WebActivity.this, doctorId, "");
        }

        @JavascriptInterface
        public void gotoPay(String doctorPrice, String doctorId, String orderId, String doctorName, String doctorPortrait, String consultType, String sectionOffice, String sendJsonState) {

            PayActivityV1.start(WebActivity.this, doctorPrice, doctorId, orderId, doctorName, doctorPortrait, consultType, sectionOffice);

        }

        /**
         * Request code 10000 comes back through onActivityResult, which reloads the current page
         * whatever the result code, so the page is fetched again after the login screen closes.
         */
        @JavascriptInterface
        public void gotoXYWYLoginWithResult() {
            UrlRouter.openLoginForResult(WebActivity.this, 10000);

        }

        /**
         * This page is closed as soon as the login screen is started, so the login flow does not
         * return to it.
         */
        @JavascriptInterface
        public void gotoXYWYLoginWithUsernameAndUrl(String phoneNumber, String url) {
            LoginActivity.startWithCheck(WebActivity.this, phoneNumber, url);
            finish();
        }

        @JavascriptInterface
        public void gotoXYWYAsk(String activityName) {
            SpecialDocVisitActivity.start(WebActivity.this);
        }

        @JavascriptInterface
        public void gotoXYWYAsk() {
            SpecialDocVisitActivity.start(WebActivity.this);
        }

        /**
         * The string is handed unchanged to UrlRouter.routeUrl, which decides where to go.
         */
        @JavascriptInterface
        public void gotoXYWYAppointment(String params) {

            UrlRouter.routeUrl(WebActivity.this, params);

        }

        /**
         * Expects a JSON object with the five doctor_ keys; getString throws for a missing key, so
         * the catch drops the share without showing anything. The share title is name and title
         * joined by "_" only when both are non-empty, otherwise empty; a specialty text longer
         * than 30 characters is cut to its first 29 characters plus "...", so 40 characters become
         * 32.
         */
        @JavascriptInterface
        public void gotoXYWYShareView(String jsons) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsons);
                String doctor_url = jsonObject.getString("doctor_url");
                String doctor_img = jsonObject.getString("doctor_img");
                String doctor_name = jsonObject.getString("doctor_name");
                String doctor_title = jsonObject.getString("doctor_title");
                String doctor_goodat = jsonObject.getString("doctor_goodat");
                String title = "";
                if ((!TextUtils.isEmpty(doctor_name)) & (!TextUtils.isEmpty(doctor_title))) {
                    title = doctor_name + "_" + doctor_title;
                }
                if (!TextUtils.isEmpty(doctor_goodat)) {
                    if (doctor_goodat.length() > 30) {
                        doctor_goodat = doctor_goodat.substring(0, 29) + "...";
                    }
                } else {
                    doctor_goodat = "";
                }

                if (TextUtils.isEmpty(doctor_img)) {
                    doctor_img = "";
                }
                if (TextUtils.isEmpty(doctor_url)) {
                    doctor_url = "";
                }

                new ShareDialog(WebActivity.this, title, doctor_goodat, doctor_img, doctor_url);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void gotoXYWYHome() {

            MainActivity.startActivity(WebActivity.this, 0);

        }

        /**
         * appointmentList and askList close this page before opening the list screen, dhysList
         * opens a URL built from the phone-list format and the current user id and keeps this
         * page, and any other value opens MainActivity on tab 4.
         */
        @JavascriptInterface
        public void gotoXYWYUserCenter(String data) {
            if ("appointmentList".equals(data)) {
                WebActivity.this.finish();
                MyBookingReferralActivity.start(WebActivity.this);
            } else if ("askList".equals(data)) {
                WebActivity.this.finish();
                MyQuestionListActivity.start(WebActivity.this);
            } else if ("dhysList".equals(data)) {
                UrlRouter.openUrl(WebActivity.this, String.format(ServerUrls.phoneListUrlFormat, UserManager.getInstance().getUserId()));
            } else {
                MainActivity.startActivity(WebActivity.this, 4);
            }
        }

        @JavascriptInterface
        public String getXYWYAPPViersionName() {
            return "5.4.0";
        }

        @JavascriptInterface
        public String getXYWYUsesrId() {
            return UserManager.getInstance().getUserId();
        }

        /**
         * A rapid second tap is ignored. The page's kind string picks both the pay source recorded
         * in PayResultHolder and the gateway id for the server request; the reply arrives in
         * PayResponseCallback, which relies on the wxApi created here.
         */
        @JavascriptInterface
        public void wechatPlay(String i, String idJson) {
            if (ClickDebouncer.isRapidClick()) {
                return;
            }
            if (WebCookieUtil.isNetworkConnected(WebActivity.this)) {
                wxApi = WXAPIFactory.createWXAPI(WebActivity.this, "YOUR_WECHAT_APP_ID");
                if (payCallback == null) {
                    payCallback = new PayResponseCallback();
                }
                if (i.equals(DHYS)) {
                    PayResultHolder.setPayResult(WXPayEntryActivity.FROM_DHYS_SOURCE);
                    if ("wys".equals("healthapp")) {
                        XywyApi.getWechatPay("xywy_app_tel", idJson, payCallback, TAG);
                    } else if ("wys".equals("wys")) {
                        XywyApi.getWechatPay("ask_doctor_app_tel", idJson, payCallback, TAG);
                    }
                } else {
                    PayResultHolder.setPayResult(WXPayEntryActivity.FROM_JTYS_SOURCE);
                    if ("wys".equals("healthapp")) {
                        XywyApi.getWechatPay("xywy_app_fd", idJson, payCallback, TAG);
                    } else if ("wys".equals("wys")) {
                        XywyApi.getWechatPay("ask_doctor_app_fd", idJson, payCallback, TAG);
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), "亲，请检查您的手机是否联网", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Remembers the URL so the pay receiver loads it after an ACTION_PAY_SUCCESS broadcast; a
         * failure broadcast or a rejected server reply clears it.
         */
        @JavascriptInterface
        public void wechatPlay(String i, String idJson, String url) {
            pendingPayUrl = url;
            this.wechatPlay(i, idJson);
        }

        /**
         * Builds the same gateway id as wechatPlay from the kind string and starts the Alipay
         * authorisation with it; the outcome goes to a PayFlowCallback rather than to the pay
         * broadcast receiver.
         */
        @JavascriptInterface
        public void alipay(String i, String idJson, String url) {
            if (ClickDebouncer.isRapidClick()) {
                return;
            }
            String gatewayId = "";
            if (WebCookieUtil.isNetworkConnected(WebActivity.this)) {
                if (i.equals(DHYS)) {
                    if ("wys".equals("healthapp")) {
                        gatewayId = "xywy_app_tel";
                    } else if ("wys".equals("wys")) {
                        gatewayId = "ask_doctor_app_tel";
                    }
                } else {
                    if ("wys".equals("healthapp")) {
                        gatewayId = "xywy_app_fd";
                    } else if ("wys".equals("wys")) {
                        gatewayId = "ask_doctor_app_fd";
                    }
                }
                PayFlowCallback callback = new PayFlowCallback(WebActivity.this, 0);
                new AlipayAuthenticator(callback, WebActivity.this).requestAuth(gatewayId, idJson);

            } else {
                Toast.makeText(getApplicationContext(), "亲，请检查您的手机是否联网", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public String getAppVersion() {
            return AppInfoUtil.getVersionName(WebActivity.this);
        }

        /**
         * Returns the page's login message to the activity that started this one for a result,
         * under the extra "loginstr", and closes the page.
         */
        @JavascriptInterface
        public void loginresult(String loginmsg) {
            Intent intent = new Intent();
            intent.putExtra("loginstr", loginmsg);
            WebActivity.this.setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * The load and the clearHistory call are posted to the UI thread because WebView methods
         * must run there; clearHistory keeps only the current entry, so it waits one second to
         * give the new page time to become that entry.
         */
        @JavascriptInterface
        public void loadUrlAndClearHistory(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragmentWebview.loadUrl(url);
                    fragmentWebview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fragmentWebview.clearHistory();
                        }
                    }, 1000);
                }
            });
        }


    }

    /**
     * Downloads are not saved by the app: the URL is opened with an ACTION_VIEW intent, leaving
     * the file to whatever app handles it, and the close button is shown so the user can still
     * leave the page.
     */
    public class DownloadHandler implements DownloadListener {
        private Context context;

        public DownloadHandler(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            mClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Written by onPageStarted and read by onPageFinished, so it reflects connectivity at the
     * start of the latest load; it starts false.
     */
    private boolean networkAvailable = false;//上次加载网络状态
    // 选择文件的请求码
    private static final int REQUEST_RESCAN = 10011;

    /**
     * Creates DCIM/Camera if needed and names the photo after the current time in milliseconds
     * with a .jpg suffix; the path is kept in cameraFilePath because the camera may return no data
     * when EXTRA_OUTPUT is set, and onActivityResult then reads the file from this path.
     */
    private Intent createCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        System.out.println("externalDataDir:" + externalDataDir);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "Camera");
        cameraDataDir.mkdirs();
        cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        System.out.println("mcamerafilepath:" + cameraFilePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));
        return intent;
    }

    /**
     * Offers gallery images through ACTION_GET_CONTENT limited to openable image content, with the
     * camera intent as an extra choice when one is given; the result comes back under
     * REQUEST_RESCAN, and the return value is always true.
     */
    private boolean startFileChooser(Intent intent) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent[] initialIntents = {};
        if (intent != null) {
            initialIntents = new Intent[]{intent};
        }
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
        startActivityForResult(chooser, REQUEST_RESCAN);
        return true;
    }

    /**
     * Only REQUEST_RESCAN and 10000 are handled; other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RESCAN:
                if (resultCode == RESULT_OK) {
                    Uri results[] = null;
                    Uri uri = null;
                    // No data URI means the camera option was used, so the photo path from
                    // createCameraIntent is taken, but only if the file was actually written.
                    if (data == null || data.getData() == null) {
                        if (cameraFilePath != null) {
                            File file = new File(cameraFilePath);
                            if (file.exists()) {
                                uri = Uri.fromFile(file);
                                results = new Uri[]{uri};
                            }
                        }
                    } else {

                        // A gallery pick returns a content URI; its MediaStore DATA column gives a
                        // file path, which becomes a file URI. If the query or the path lookup
                        // throws, the raw content URI is passed on instead.
                        Cursor cursor = null;
                        Uri uriTmp = null;
                        try {
                            uriTmp = data.getData();
                            String[] pojo = {MediaStore.Images.Media.DATA};

                            cursor = getContentResolver().query(uriTmp, pojo, null, null, null);
                            cursor.moveToFirst();

                            int columnIndex = cursor.getColumnIndex(pojo[0]);
                            String pathPhoto = cursor.getString(columnIndex);
                            cursor.close();

                            uri = Uri.fromFile(new File(pathPhoto));
                            results = new Uri[]{uri};
                        } catch (Exception e) {
                            e.printStackTrace();
                            results = new Uri[]{uriTmp};
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                    }

                    // The array callback from onShowFileChooser takes precedence; otherwise the
                    // single-URI callback from openFileChooser2 gets the URI, or the first array
                    // entry. Each callback is cleared after use so the next request starts fresh;
                    // the value delivered can be null, for example when the camera file is
                    // missing.
                    if (fileCallbacks != null) {
                        fileCallbacks.onReceiveValue(results);
                        fileCallbacks = null;
                    } else if (fileCallback != null) {
                        if (uri != null) {
                            fileCallback.onReceiveValue(uri);
                        } else if (results != null && results.length > 0) {
                            fileCallback.onReceiveValue(results[0]);
                        }
                        fileCallback = null;
                    }

                } else {
                    // On cancel both callbacks are answered with null, so the page's pending file
                    // request is released and it can ask again.
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    }
                    if (fileCallbacks != null) {
                        fileCallbacks.onReceiveValue(null);
                        fileCallbacks = null;
                    }
                }
                break;
            case 10000:
                reloadPage();
                break;
        }
    }

    /**
     * Reloads whatever URL the WebView shows, syncing its cookies first; when offline it shows the
     * failure view instead of trying.
     */
    private void reloadPage() {
        if (WebCookieUtil.isNetworkConnected(this)) {
            String currentUrl = fragmentWebview.getUrl();
            synCookies(fragmentWebview, this, currentUrl);
            fragmentWebview.loadUrl(currentUrl);
        } else {
            ToastHelper.showShortRes(this, R.string.no_network);
            fragmentWebview.setVisibility(View.INVISIBLE);
            showLoadError();
        }
    }

    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbacks;

    /**
     * Older WebViews come through here: a still-pending single-URI callback is answered with null
     * and replaced, and the chooser opens with the camera option straight away.
     */
    private void openFileChooser2(ValueCallback<Uri> filePathCallback) {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
        }
        fileCallback = filePathCallback;
        Intent intent = createCameraIntent();
        startFileChooser(intent);

    }

    /**
     * Reached when a starter reuses this instance: the new URL is treated like a fresh first page,
     * the bridge is installed again because exposeBridgeTo may have removed it, and the history is
     * cleared one second later so back does not return to the earlier pages.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra(INTENT_KEY_ACTIVITY_URL);
        LogUtil2.log("WebActivity-onNewIntent", url);
        fragmentWebview.addJavascriptInterface(new WebXywyApp(), "xywyapp");// 应用打开的页面, 如同首个页面
        fragmentWebview.loadUrl(url);

        fragmentWebview.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragmentWebview.clearHistory();
            }
        }, 1000);
    }

    /**
     * Registered in onCreate for ACTION_PAY_SUCCESS and ACTION_PAY_FAIL and unregistered in
     * onDestroy.
     */
    private WXPayBroadcastReceiver payReceiver = new WXPayBroadcastReceiver();
    private boolean receiverRegistered = false;

    public class WXPayBroadcastReceiver extends BroadcastReceiver {

        /**
         * On success the URL stored by the three-argument wechatPlay is loaded once and cleared; a
         * failure only clears it; with no stored URL a success changes nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_PAY_SUCCESS")) {
                if (pendingPayUrl != null) {
                    fragmentWebview.loadUrl(pendingPayUrl);
                    pendingPayUrl = null;
                }
            } else if (action.equals("ACTION_PAY_FAIL")) {
                pendingPayUrl = null;
            }
        }
    }

    private String pendingPayUrl;

    private class PayResponseCallback implements ResponseCallback {
        /**
         * A null result does nothing. A good reply is checked against the installed WeChat app and
         * its API level before the PayReq is built field by field from the server's prepay data
         * and sent; a rejected reply clears pendingPayUrl and shows a toast unless it is marked
         * intermediate.
         */
        @Override
        public void onResponse(BaseData result) {
            if (result != null) {
                if (RequestHelper.checkResponse(WebActivity.this, result, false)) {
                    //判断当前用户是否安装的微信客户端
                    if (!wxApi.isWXAppInstalled()) {
                        Toast.makeText(getApplicationContext(), "未安装微信", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //判断当前版本是否支持支付功能
                    boolean isPaySupported = wxApi.getWXAppSupportAPI() >= 570425345;
                    if (!isPaySupported) {
                        Toast.makeText(getApplicationContext(), "当前版本不支持支付功能", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayReqResultModel payReqResultModel = (PayReqResultModel) result.getData();
                    PayReqModel payReqModel = payReqResultModel.getData();
                    payReq = new PayReq();
                    payReq.appId = payReqModel.getAppid();
                    payReq.partnerId = payReqModel.getPartnerid();
                    payReq.prepayId = payReqModel.getPrepayid();
                    payReq.nonceStr = payReqModel.getNoncestr();
                    payReq.timeStamp = String.valueOf(payReqModel.getTimestamp());
                    payReq.packageValue = payReqModel.getPackageX();
                    payReq.sign = payReqModel.getSign();
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    wxApi.sendReq(payReq);

                } else {
                    pendingPayUrl = null;
                    if (!result.isIntermediate()) {
                        Toast.makeText(getApplicationContext(), "支付请求失败，请重新再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    private IWXAPI wxApi;
    private PayReq payReq;
    private PayResponseCallback payCallback;


    /**
     * Message 0, posted 1500 ms after a page reaches 100 percent, frees the progress animation for
     * the next load.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    progressAnimating = false;
                    break;
            }
        }
    };

    /**
     * Fills the bar from 0 to 20 and then 20 to 80, 800 ms each with deceleration, then holds at
     * 80 until onProgressChanged reports completion.
     */
    private void startProgressAnimation() {
        progressAnimating = true;
        ObjectAnimator rapidProgress = ObjectAnimator.ofInt(webPbar, "progress", 0, 20);
        rapidProgress.setDuration(800);
        ObjectAnimator slowProgress = ObjectAnimator.ofInt(webPbar, "progress", 20, 80);
        slowProgress.setDuration(800);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(slowProgress).after(rapidProgress);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Fades the bar out over 1500 ms while raising it from currentProgress to 100 in step with the
     * fade: from 60 it reads 0.5 × 40 + 60 = 80 halfway, and from 100 it just stays full. The
     * isFinishing checks keep the listeners off the bar once the activity is closing, and the end
     * resets it to 0, hides it and clears progressCompleted so the next load can complete again.
     */
    private void fadeOutProgress(final int currentProgress) {
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(webPbar, "alpha", 1, 0);
        alphaAni.setDuration(1500);
        alphaAni.setInterpolator(new DecelerateInterpolator());
        alphaAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                int distance = 100 - currentProgress;
                if (!isFinishing()) {
                    webPbar.setProgress((int) (progress * distance + currentProgress));
                }
            }
        });
        alphaAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing()) {
                    webPbar.setProgress(0);
                    webPbar.setVisibility(View.INVISIBLE);
                    progressCompleted = false;
                }
            }
        });
        alphaAni.start();
    }
}
