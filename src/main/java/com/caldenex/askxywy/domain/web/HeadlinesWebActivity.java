/*
 * Shows one news item from a NewsListBean in a WebView, with a bottom bar for commenting,
 * favoriting and sharing, and a title bar for back, close and refresh. onCreate binds the views,
 * reads the bean from the "entity" extra, themes the bar by the bean's model, configures the
 * WebView with the JavaScript bridge "xywyapp", writes login cookies and installs both clients.
 * The first load happens at the end of setupWebChromeClient, or, for the pharmacy store-list page,
 * after a location fix or a denied permission. The bridge is re-decided through isOwnPage before
 * navigations. Comments flow from the bridge's reply data or the fake comment field, through the
 * overlay input, to submitComment. File uploads flow from the chrome client's chooser callbacks,
 * through request code 10011, to onActivityResult.
 */
package com.caldenex.askxywy.domain.web;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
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
import com.permission.request.util.PermissionUtil.PermissionCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.mine.activity.MyBookingReferralActivity;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.share.ShareDialog;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.AppInfoUtil;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.util.KeyboardUtil;
import com.caldenex.askxywy.util.LocationHelper;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.UrlValidator;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.model.LoginModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadlinesWebActivity extends BaseActivity implements View.OnClickListener, BDLocationListener {
    /**
     * Callback from the legacy openFileChooser methods, answered with one Uri. chooseFile answers
     * any earlier one with null before replacing it, and onActivityResult answers and clears it.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Callback from onShowFileChooser, answered with a Uri array or null. It is answered with null
     * before being replaced, and cleared once onActivityResult answers it.
     */
    private ValueCallback<Uri[]> fileUploadCallbacks;
    /**
     * Created only when the start URL is the pharmacy store-list page, and only that branch makes
     * permission request 10001. The location paths that use it run only after that request.
     */
    private LocationHelper locationHelper;
    /**
     * Path of the image file the camera intent was told to write. It is set each time
     * createCameraIntent runs, even if the user then picks from the gallery, and read by
     * onActivityResult when the chooser returns no data URI.
     */
    private String cameraFilePath = null;
    /**
     * True when the last onPageStarted saw a network connection; onPageFinished reveals the
     * WebView and hides the failure view only in that case.
     */
    private boolean pageLoaded = false;
    @Bind(R.id.communtCount)
    TextView mCommuntCount;
    @Bind(R.id.saveBtn)
    ImageView mSaveBtn;
    @Bind(R.id.shareBtn)
    ImageView mShareBtn;
    @Bind(R.id.fragment_webview)
    WebView fragmentWebview;
    /**
     * Starts as the bean's URL. It is replaced by the share link when sharing and by the
     * store-list URL with coordinates in onReceiveLocation. goBack and the denied-location path
     * load whatever it holds at that time.
     */
    private String currentUrl;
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
    /**
     * Set on the first progress report of 100 or more in a load, so the finishing fade runs once;
     * finishProgressAnimation clears it when the fade ends.
     */
    private boolean progressDone;
    /**
     * Set when the 0 to 80 animation starts, and cleared by message 0 of mHandler 1500 ms after
     * progress reached 100. Progress reports in between therefore do not restart the animation.
     */
    private boolean progressAnimating;

    private NewsListBean newsBean;
    private String shareContent;
    private String pageTitle;
    private RelativeLayout shareTitleLayout;

    @Bind(R.id.bottomContainer)
    View bottomContainer;

    @Bind(R.id.commentEdittext)
    TextView commentEdittext;

    @Bind(R.id.commetBtn)
    View commetBtn;

    @Bind(R.id.baseContainer)
    SoftListenerView baseContainer;

    @Bind(R.id.inputContainer)
    SoftListenerView inputContainer;

    @Bind(R.id.realInputET)
    EditText realInputET;

    @Bind(R.id.commitBtn)
    View commitBtn;

    /**
     * Bound to the looper of the thread that constructs the activity, the main thread. Message 0
     * is the only one handled.
     */
    private Handler mHandler = new Handler() {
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
     * Puts the bean under "entity", which initData and onNewIntent read back. With SINGLE_TOP and
     * CLEAR_TOP, an instance already in the task has the activities above it cleared and receives
     * the bean in onNewIntent instead of being recreated.
     */
    public static void start(Context context, NewsListBean newsListBean) {
        Intent it = new Intent();
        it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.setClass(context, HeadlinesWebActivity.class);
        it.putExtra("entity", newsListBean);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.head_line_web_activity);
        ButterKnife.bind(this);
        // The order matters. Views must be bound before initData uses them, newsBean must be set
        // before applyTheme and initViews read it, and the bridge and WebViewClient must be
        // installed before setupWebChromeClient makes the first load.
        initData();
        applyTheme();
        initViews();
        setupWebSettings();
        // Written before the first load; the argument is the site domain rather than a page URL.
        syncCookies(this, ".health-portal.example");
        setupWebViewClient();
        setupWebChromeClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rewrites the cookies for the page shown, so UserManager data that changed while the
        // screen was away, such as login data, reaches the next request. Skipped while the WebView
        // has no URL.
        if (!TextUtils.isEmpty(fragmentWebview.getUrl())) {
            syncCookies(this, fragmentWebview.getUrl());
        }
    }

    private void initData() {
        // Removes these three JavaScript interface names before any page loads; the only name
        // added afterwards is "xywyapp".
        fragmentWebview.removeJavascriptInterface("accessibility");
        fragmentWebview.removeJavascriptInterface("accessibilityTraversal");
        fragmentWebview.removeJavascriptInterface("searchBoxJavaBridge_");

        // Requires the "entity" extra that start puts; without extras the bundle is null and this
        // line throws.
        Bundle bundle = getIntent().getExtras();
        newsBean = (NewsListBean) bundle.get("entity");
        currentUrl = newsBean.getUrl();
        pageTitle = newsBean.getTitle();

        // When logged in with no cached check message, fetches one; on success the inner
        // BaseData's data string is cached in UserManager. Cookies written before that response
        // lack check_msg, because syncCookies skips every user cookie while it is empty. The path
        // string is also the tag that onDestroy cancels.
        LoginModel loginModel = UserManager.getInstance().getLoginModel();
        String checkMsg = UserManager.getInstance().getCheckMsg();
        if (loginModel != null && TextUtils.isEmpty(checkMsg)) {
            XywyApi.checkUserMsg(loginModel.getUserid(), loginModel.getUsername(), new ResponseCallback() {
                @Override
                public void onResponse(BaseData body) {
                    if (body != null && RequestHelper.checkResponse(HeadlinesWebActivity.this, body, false)) {
                        BaseData countBody = (BaseData) body.getData();
                        if (null != countBody) {
                            UserManager.getInstance().setCheckMsg(countBody.getData().toString());
                        }
                    }
                }
            }, "user/userCheckMsg/index?");
        }
        // Falls back to a default headline title when the bean has none; initViews hides
        // mTitleName afterwards.
        if (!TextUtils.isEmpty(pageTitle)) {
            mTitleName.setText(pageTitle);
        } else {
            mTitleName.setText("健康头条");
        }

    }

    /**
     * Only ever set to true, in applyTheme when the bean's model is 2. It selects the dark bar,
     * the analytics event names, the page name in setStatistical and how a posted comment is
     * shown.
     */
    boolean photoMode = false;

    /**
     * Also re-run after each favorite toggle to swap the save icon. Example: model 2 with
     * isCollection 1 gives a black bar and multi_after_save_logo; model 1 with isCollection 0
     * gives the light bar and save_logo.
     */
    private void applyTheme() {
        if (newsBean.getModel() == 2) {
            photoMode = true;
        }
        boolean isCollect = newsBean.getIsCollection() == 1;
        if (photoMode) {
            bottomContainer.setBackgroundColor(getResources().getColor(R.color.black));
            commentEdittext.setBackground(getResources().getDrawable(R.drawable.headline_multi_comment_edittext_bg));
            commetBtn.setBackground(getResources().getDrawable(R.drawable.headline_multi_comment_bg));
            mShareBtn.setBackground(getResources().getDrawable(R.drawable.headline_multi_share_bg));
            commentEdittext.setTextColor(getResources().getColor(R.color.c_666));
            if (isCollect) {
                mSaveBtn.setImageDrawable(getResources().getDrawable(R.drawable.multi_after_save_logo));
            } else {
                mSaveBtn.setImageDrawable(getResources().getDrawable(R.drawable.multi_save_logo));
            }
        } else {
            bottomContainer.setBackgroundColor(getResources().getColor(R.color.color_f4f5f6));
            commentEdittext.setBackground(getResources().getDrawable(R.drawable.headline_comment_edittext_bg));
            commetBtn.setBackground(getResources().getDrawable(R.drawable.headline_comment_bg));
            mShareBtn.setBackground(getResources().getDrawable(R.drawable.headline_share_bg));
            if (isCollect) {
                mSaveBtn.setImageDrawable(getResources().getDrawable(R.drawable.after_save_logo));
            } else {
                mSaveBtn.setImageDrawable(getResources().getDrawable(R.drawable.save_logo));
            }
        }
    }

    private void initViews() {
        // The share layout is looked up directly, not bound. Its icon is hidden when the bean has
        // no share link, but the layout still takes clicks and shares currentUrl.
        shareTitleLayout = (RelativeLayout) findViewById(R.id.title_share_layout);
        shareTitleLayout.setOnClickListener(this);
        if(newsBean.getShareLink() == null){
            findViewById(R.id.share_img).setVisibility(View.GONE);
        }
        // Close starts hidden; onPageFinished shows it only while the WebView has history to go
        // back through.
        mTitleName.setVisibility(View.GONE);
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

        mShareBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);

        commentEdittext.setOnClickListener(this);

        commitBtn.setOnClickListener(this);
        commetBtn.setOnClickListener(this);
        mCommuntCount.setText(newsBean.getCommentNum() + "");
        // When the layout reports the keyboard hidden, the overlay input is hidden too, so closing
        // the keyboard also closes the input panel.
        baseContainer.setSoftListener(new SoftListenerView.OnSoftStateListener() {
            @Override
            public void onSoftStateChanged(SoftListenerView.SoftState state, int height) {
                if (state == SoftListenerView.SoftState.HIDE) {
                    inputContainer.setVisibility(View.GONE);
                    KeyboardUtil.hideKeyboard(realInputET, HeadlinesWebActivity.this);
                }
            }
        });

    }

    /**
     * Maps type "1" to comment type "1" and anything else to "2"; onClick only passes "1". The
     * text is read from realInputET here, before onClick clears it. The callback is made once and
     * reused, and it reads photoMode and the WebView when each response arrives.
     */
    private void submitComment(String type, String toUserId, String pid, String toName, String commentId) {
        String commentType = type.equals("1") ? "1" : "2";
        showDialog();
        if (commentCallback == null) {
            commentCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData body) {
                    // Reply state is cleared and showSuccessView runs whatever the response says.
                    // Only an accepted response then shows the new comment, either by loading the
                    // comment list in photo mode or by reloading and letting onPageFinished run
                    // cScroll through needReload.
                    clearReplyState();
                    showSuccessView();
                    if (RequestHelper.checkResponse(HeadlinesWebActivity.this, body, true)) {
                        ToastUtils.showShort(HeadlinesWebActivity.this, "评论成功");
                        if (photoMode) {
                            scrollToComments();
                        } else {
                            needReload = true;
                            fragmentWebview.reload();
                        }
                    }
                }
            };
        }
        XywyApi.commentArticle(commentType, realInputET.getText().toString(), toUserId, pid, newsBean.getId()
                , commentId, commentCallback);
    }

    /**
     * Clears the fields that mark a reply. replyCommentId keeps its old value, but the commit path
     * uses it only while replyToName is non-empty.
     */
    private void clearReplyState() {
        replyToUserId = replyPid = replyToName = "";
    }

    /**
     * Reply target set by JsBridge.comment from the page's JSON and read by the commit button; an
     * empty replyToName means a top-level comment.
     */
    String replyToUserId;
    String replyPid;
    String replyToName;
    String replyCommentId;
    private ResponseCallback collectCallback;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareBtn:
            case R.id.title_share_layout:
                if (photoMode) {
                    AnalyticsTracker.trackEvent(HeadlinesWebActivity.this, "b_PhotoDetail_comment_share");
                } else {
                    AnalyticsTracker.trackEvent(HeadlinesWebActivity.this, "b_ArticleDetail_comment_share");
                }
                // Uses the first thumbnail, or "" when there is none; the bean's share text, or
                // else the title; and the share link when present. The link replaces currentUrl
                // for good, so later loads of currentUrl, such as in goBack after the comment
                // list, use it.
                String thumb = "";
                if (null != newsBean.getThumb() && newsBean.getThumb().size() > 0) {
                    thumb = newsBean.getThumb().get(0);
                }
                shareContent = pageTitle;
                if (null != newsBean.getShareContent()) {
                    shareContent = newsBean.getShareContent();
                }
                if (newsBean.getShareLink() != null) {
                    currentUrl = newsBean.getShareLink();
                }
                new ShareDialog(this, pageTitle, shareContent, thumb, currentUrl);
                break;
            case R.id.title_back:// 关闭按钮
                // Hides the keyboard and drops any pending reply before the screen closes.
                KeyboardUtil.hideActivityKeyboard(HeadlinesWebActivity.this);
                clearReplyState();
                finish();
                break;
            case R.id.title_back_one_step:// 返回按钮
                goBack();
                break;
            case R.id.commetBtn:
                scrollToComments();
                break;
            case R.id.refresh_btn:
                reloadPage();
                break;
            case R.id.saveBtn:
                if (photoMode) {
                    AnalyticsTracker.trackEvent(HeadlinesWebActivity.this, "b_PhotoDetail_comment_favorites");
                } else {
                    AnalyticsTracker.trackEvent(HeadlinesWebActivity.this, "b_ArticleDetail_comment_favorites");
                }
                // Guests are sent to login. Sends "2" when the item is already collected and "1"
                // otherwise. Example: isCollection 1 sends "2"; an accepted response sets it to 0,
                // shows the cancel toast and re-runs applyTheme, so the save icon changes back.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(this);
                } else {
                    if (collectCallback == null) {
                        collectCallback = new ResponseCallback() {
                            @Override
                            public void onResponse(BaseData body) {
                                if (RequestHelper.checkResponse(HeadlinesWebActivity.this, body, false)) {
                                    if (newsBean.getIsCollection() == 1) {
                                        newsBean.setIsCollection(0);
                                        ToastUtils.showToast(HeadlinesWebActivity.this, "取消收藏成功", Toast.LENGTH_SHORT);
                                    } else {
                                        newsBean.setIsCollection(1);
                                        ToastUtils.showToast(HeadlinesWebActivity.this, "收藏成功", Toast.LENGTH_SHORT);
                                    }
                                    applyTheme();
                                }
                            }
                        };
                    }
                    XywyApi.collectArticle(newsBean.getIsCollection() == 1 ? "2" : "1", newsBean.getId(), collectCallback);
                }
                break;
            case R.id.commentEdittext:
                if (photoMode) {
                    AnalyticsTracker.trackEvent(HeadlinesWebActivity.this, "b_PhotoDetail_comment_comment");
                } else {
                    AnalyticsTracker.trackEvent(HeadlinesWebActivity.this, "b_ArticleDetail_comment_comment");
                }
                // commentEdittext only opens the real input. The empty hint marks a top-level
                // comment, whereas the bridge's reply path sets a reply hint instead.
                if (UserManager.getInstance().isLoggedIn()) {
                    realInputET.setHint("");
                    showInput();
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.commitBtn:
                // A duration of 0 is Toast.LENGTH_SHORT. A reply sends the stored target; a
                // top-level comment sends no user, pid "0" and comment id "0". The field is
                // cleared right after submitComment has read its text.
                if (TextUtils.isEmpty(realInputET.getText().toString())) {
                    ToastUtils.showToast(HeadlinesWebActivity.this, "请输入内容", 0);
                } else {
                    if (!TextUtils.isEmpty(replyToName)) {
                        submitComment("1", replyToUserId, replyPid, replyToName, replyCommentId);
                    } else {
                        submitComment("1", "", "0", "", "0");
                    }
                    realInputET.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Photo mode swaps the page for the bean's comment-list URL and sets commentListLoaded, so
     * back returns to the item. Otherwise it calls the page's own cScroll function through a
     * javascript: URL.
     */
    private void scrollToComments() {
        if (photoMode) {
            commentListLoaded = true;
            fragmentWebview.loadUrl(newsBean.getCommentList_url());
        } else {
            fragmentWebview.loadUrl("javascript:cScroll()");
        }
    }

    /**
     * Shows the overlay input and focuses realInputET before asking for the keyboard, so the
     * keyboard opens on that field.
     */
    private void showInput() {
        inputContainer.setVisibility(View.VISIBLE);
        realInputET.requestFocus();
        KeyboardUtil.showKeyboard(realInputET, this);
    }

    /**
     * Set after an accepted comment in article mode; onPageFinished consumes it once, calling
     * cScroll after the reload finishes.
     */
    boolean needReload = false;
    /**
     * True while the photo-mode comment list replaces the item in the WebView; goBack clears it.
     */
    private boolean commentListLoaded = false;

    /**
     * Back is always consumed here and handed to goBack, so the system never finishes the activity
     * directly on it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private ResponseCallback commentCallback;

    /**
     * Leaving the comment list first clears the flag and loads currentUrl, and the history check
     * below still runs. With history, the bridge is decided for the previous entry's URL before
     * goBack, because interface changes apply from the next page load. Without history the screen
     * finishes, first opening MainActivity at index 0 when currentActivitySize() reports 1. The
     * result is always true.
     */
    private boolean goBack() {
        if (commentListLoaded) {
            commentListLoaded = false;
            fragmentWebview.loadUrl(currentUrl);
        }
        if (fragmentWebview.canGoBack()) {
            WebBackForwardList history = fragmentWebview.copyBackForwardList();
            exposeBridgeTo(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
            fragmentWebview.goBack();
        } else {
            //  主页退出时需要处理
            if (currentActivitySize() == 1) {
                MainActivity.startActivity(this, 0);
            }
            finish();
        }
        return true;
    }

    /**
     * A null location gives lon and lat of 0. Example: longitude 116.4 and latitude 39.9 append
     * "&lon=116.4&lat=39.9" to the store-list address. The helper is stopped after the first
     * reading, so one fix is used.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation != null) {
            currentUrl = "http://3g.pharmacy.health-portal.example/store/list.htm?" + String.format("&lon=%s&lat=%s", bdLocation.getLongitude(), bdLocation.getLatitude());
        } else {
            currentUrl = "http://3g.pharmacy.health-portal.example/store/list.htm?" + String.format("&lon=%s&lat=%s", 0, 0);
        }
        if (fragmentWebview != null) {
            fragmentWebview.loadUrl(currentUrl);
        }
        locationHelper.stop();
    }

    /**
     * 初始化WebViewClient
     */
    private void setupWebViewClient() {
        fragmentWebview.setWebViewClient(new WebViewClient() {

            // Any certificate error cancels the load; no path proceeds.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                handler.cancel();// 证书错误时取消加载
            }

            // mailto, geo and tel links go to the system with ACTION_VIEW and are not loaded; a
            // missing handler is only logged. URLs that UrlValidator accepts get the bridge
            // decided for them and load normally, because super returns false. Anything else, such
            // as other schemes, is swallowed by returning true.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result;
                if (url.startsWith("mailto:") || url.startsWith("geo:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    result = true;
                } else if (UrlValidator.isUrl(url)) {
                    LogUtil2.log("HeadlinesWebActivity-shouldOverrideUrlLoading",url);
                    exposeBridgeTo(url);
                    result = super.shouldOverrideUrlLoading(view, url);
                } else {
                    result = true;
                }
                return result;
            }

            // The WebView is revealed only if the load started online. A pending needReload is
            // consumed here, so cScroll runs on the reloaded page. Close is shown exactly while
            // back history exists.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pageLoaded) {
                    fragmentWebview.setVisibility(View.VISIBLE);
                    loadFailedView.setVisibility(View.GONE);
                }
                if (needReload) {
                    needReload = false;
                    fragmentWebview.loadUrl("javascript:cScroll()");
                }

                if (fragmentWebview.canGoBack()) {
                    mClose.setVisibility(View.VISIBLE);
                } else {
                    mClose.setVisibility(View.GONE);
                }
            }

            // An offline start shows the failure view and marks the load as not loaded. An online
            // start shows the progress bar at full opacity, because the last finishing fade left
            // its alpha at 0. The refresh button is hidden for every URL except about:blank, and
            // onProgressChanged shows it again at 100.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (!WebCookieUtil.isNetworkConnected(HeadlinesWebActivity.this)) {
                    loadFailedView.setVisibility(View.VISIBLE);
                    pageLoaded = false;
                } else {
                    webPbar.setVisibility(View.VISIBLE);
                    webPbar.setAlpha(1);
                    pageLoaded = true;
                }

                if (!"about:blank".equals(url)) {
                    refreshBtn.setVisibility(View.GONE);
                }
            }

            // Hides the WebView, shows the refresh button and a toast, then lets showLoadFailed
            // pick the icon and text by current connectivity.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (fragmentWebview != null) {
                    fragmentWebview.setVisibility(View.INVISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    ToastHelper.showShortRes(HeadlinesWebActivity.this, R.string.no_network);
                    showLoadFailed();
                }
            }
        });
        // 设置User-Agent
        String oldUserAgent = fragmentWebview.getSettings().getUserAgentString();
        // Appends "/WYS/ANDROID/" and the app's version name to the default agent, so a version
        // name V ends the agent with "/WYS/ANDROID/V".
        String newUserAgent = oldUserAgent + "/WYS/ANDROID/" + AppInfoUtil.getVersionName(this);
        fragmentWebview.getSettings().setUserAgentString(newUserAgent);
    }

    private void showLoadFailed() {
        // Picks the icon and text from connectivity at the time of the call: connected means the
        // page failed to load, not connected means no network. The view is then shown.
        TextView mLoadFail = (TextView) loadFailedView.findViewById(
                R.id.load_failed_text);
        ImageView mIconImageView = (ImageView) loadFailedView
                .findViewById(R.id.load_failed_imageview);

        if (WebCookieUtil.isNetworkConnected(HeadlinesWebActivity.this)) {
            mIconImageView.setBackgroundResource(R.drawable.load_failed_icon1);
            mLoadFail.setText(R.string.load_failed);
        } else {
            mIconImageView.setBackgroundResource(R.drawable.load_failed_nonet_icon);
            mLoadFail.setText(R.string.no_network);
        }
        loadFailedView.setVisibility(View.VISIBLE);
    }

    /**
     * Request 10000 is the camera permission for file upload: granted opens the chooser with a
     * camera option, otherwise the chooser opens without one. Request 10001 is location: granted
     * starts the helper, denied loads currentUrl without coordinates. Only the first result is
     * read, and an empty result array does nothing. Coarse and fine location share 10001, so each
     * of their answers is handled this way.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (requestCode == 10000 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openChooser(createCameraIntent());
            } else if (requestCode == 10000) {
                openChooser(null);
            }
            if (requestCode == 10001 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.start();
            } else if (requestCode == 10001 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                fragmentWebview.loadUrl(currentUrl);
            }
        }

    }

    private void setupWebChromeClient() {
        fragmentWebview.setWebChromeClient(new android.webkit.WebChromeClient() {

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                chooseFile(uploadFile);
            }

            public void openFileChooser(ValueCallback uploadFile,
                                        String acceptType) {
                chooseFile(uploadFile);
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile,
                                        String acceptType, String capture) {
                chooseFile(uploadFile);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uploadFiles, FileChooserParams fileChooserParams) {
                // A pending callback is answered with null before it is replaced. The chooser
                // opens from runTask once the camera permission is granted, or later through
                // onRequestPermissionsResult under 10000. Returning true tells the WebView that
                // the callback will be answered.
                if (fileUploadCallbacks != null) {
                    fileUploadCallbacks.onReceiveValue(null);
                }
                fileUploadCallbacks = uploadFiles;
                PermissionUtil.getInstance().requestPermission(HeadlinesWebActivity.this, Manifest.permission.CAMERA, 10000, new PermissionCallback() {
                    @Override
                    public void runTask() {
                        Intent intent = createCameraIntent();
                        openChooser(intent);
                    }
                });
                return true;
            }

            // The first report of 100 or more in a load shows refresh, schedules message 0 after
            // 1500 ms and fades the bar. Example: newProgress 100 sets the bar to 100, so
            // finishProgressAnimation starts at 100 with a delta of 0 and only the alpha changes.
            // Lower reports start the 0 to 80 animation unless it is already running.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100 && refreshBtn != null && !progressDone) {
                    refreshBtn.setVisibility(View.VISIBLE);
                    progressDone = true;
                    mHandler.sendEmptyMessageDelayed(0, 1500);
                    webPbar.setProgress(newProgress);
                    finishProgressAnimation(webPbar.getProgress());
                } else {
                    if (progressAnimating) {
                        return;
                    }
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

            @SuppressWarnings("deprecation")
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // allow location to the app's own sites only, not remembered
                callback.invoke(origin, isOwnPage(origin, newsBean.getUrl()), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });

        // The store-list page on either host needs coordinates, so its first load waits for
        // onReceiveLocation or a denied permission; every other URL loads at once. Both location
        // permissions use 10001, and only the coarse one has a task.
        if (currentUrl.startsWith("http://3g.pharmacy.health-portal.example/store/list.htm?") || currentUrl.startsWith("http://3gtest.pharmacy.health-portal.example/store/list.htm?")) {
            locationHelper = new LocationHelper(this,this);
            PermissionUtil.getInstance().requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, 10001, new PermissionCallback() {
                @Override
                public void runTask() {
                    locationHelper.start();
                }
            });
            PermissionUtil.getInstance().requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 10001, null);
        } else {
            fragmentWebview.loadUrl(currentUrl);
        }
    }

    /**
     * 初始化webview设置并注入js接口
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebSettings() {
        // JavaScript, DOM storage and geolocation are on, and LOAD_NO_CACHE fetches from the
        // network instead of the cache. Geolocation data is stored under the app's files
        // directory, and downloads go to FileDownloadListener.
        WebSettings settings = fragmentWebview.getSettings();
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        fragmentWebview.setDownloadListener(new FileDownloadListener(this));
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationDatabasePath(getFilesDir().getPath());
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        // Added before the first load; later navigations re-decide it through exposeBridgeTo.
        fragmentWebview.addJavascriptInterface(new JsBridge(), "xywyapp");
    }

    /**
     * 只给本应用的页面注入js接口: url为其他网站时移除
     */
    private void exposeBridgeTo(String url) {
        // Adding under the same name replaces the previous object. Changes take effect from the
        // next page load, which is why callers decide before navigating.
        if (isOwnPage(url, newsBean.getUrl())) {
            fragmentWebview.addJavascriptInterface(new JsBridge(), "xywyapp");
        } else {
            fragmentWebview.removeJavascriptInterface("xywyapp");
        }
    }

    /**
     * Picks the page name by photoMode, so it gives the article name until applyTheme has set
     * photoMode.
     */
    @Override
    public void setStatistical() {
        if (photoMode) {
            this.statistical = "p_PhotoDetail";
        } else {
            this.statistical = "p_ArticleDetail";
        }
    }

    /**
     * Pages reach these methods as members of the xywyapp object. They run on a WebView background
     * thread, so the methods that change views post to the UI thread.
     */
    final class JsBridge {
        @JavascriptInterface
        public boolean gotoXYWYGetLoginStatus() {
            if (UserManager.getInstance().getLoginModel() == null) {
                return false;
            } else {
                return true;
            }
        }


        @JavascriptInterface
        public void gotoXYWYLogin() {
            UrlRouter.openLoginWithTarget(HeadlinesWebActivity.this, "navigator_activity_booking");
        }

        @JavascriptInterface
        public void goback() {
            finish();
        }

        /**
         * Reads the four reply fields from JSON. A missing key throws, which keeps the fields
         * already set and leaves older values in the rest. Example:
         * {"toname":"A","comment_id":"12","pid":"5","touserid":"7"} makes the next commit a reply
         * to user 7 with pid 5 and comment id 12. The input opens on the UI thread even when
         * parsing fails.
         */
        @JavascriptInterface
        public void comment(String paraJson) {
            try {
                JSONObject jObject = new JSONObject(paraJson);
                replyToName = jObject.getString("toname");
                replyCommentId = jObject.getString("comment_id");
                replyPid = jObject.getString("pid");
                replyToUserId = jObject.getString("touserid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    realInputET.setHint("回复: " + replyToName);
                    showInput();
                }
            });
        }

        /**
         * Needs the url, photo and title keys; a missing one throws and no dialog is made. The
         * share text is empty.
         */
        @JavascriptInterface
        public void gotoShareView(String paraJson) {
            try {
                JSONObject jObject = new JSONObject(paraJson);
                String url = jObject.getString("url");
                String photo = jObject.getString("photo");
                String title = jObject.getString("title");
                new ShareDialog(HeadlinesWebActivity.this, title, "", photo, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gotoXYWYLoginWithResult() {
            // Request 10000 brings the result back to onActivityResult, which reloads the page
            // whatever the result.
            UrlRouter.openLoginForResult(HeadlinesWebActivity.this, 10000);
        }

        /**
         * Passes both strings to the login screen and closes this one.
         */
        @JavascriptInterface
        public void gotoXYWYLoginWithUsernameAndUrl(String string, String url) {
            LoginActivity.startWithCheck(HeadlinesWebActivity.this, string, url);
            finish();
        }

        /**
         * The argument is ignored; both overloads open the same screen.
         */
        @JavascriptInterface
        public void gotoXYWYAsk(String string) {
            SpecialDocVisitActivity.start(HeadlinesWebActivity.this);
        }

        @JavascriptInterface
        public void gotoXYWYAsk() {
            SpecialDocVisitActivity.start(HeadlinesWebActivity.this);
        }

        @JavascriptInterface
        public void gotoXYWYAppointment(String docId) {
            UrlRouter.openOrderDoctor(HeadlinesWebActivity.this, docId);
        }

        /**
         * The title is "name_title" only when both parts are present. A specialty over 30
         * characters is cut to its first 29 plus "...": a 40-character text becomes 32 characters,
         * and one of exactly 30 is kept whole. Only JSONException is caught, which getString
         * throws for a missing key.
         */
        @JavascriptInterface
        public void gotoXYWYShareView(String paraJson) {
            try {
                JSONObject jObject = new JSONObject(paraJson);
                String doctor_url = jObject.getString("doctor_url");
                String doctor_img = jObject.getString("doctor_img");
                String doctor_name = jObject.getString("doctor_name");
                String doctor_title = jObject.getString("doctor_title");
                String doctor_goodat = jObject.getString("doctor_goodat");
                String title = "";
                if (!TextUtils.isEmpty(doctor_name) && !TextUtils.isEmpty(doctor_title)) {
                    title = doctor_name + "_" + doctor_title;
                }
                if (!TextUtils.isEmpty(doctor_goodat)) {
                    doctor_goodat = doctor_goodat.length() > 30 ? doctor_goodat.substring(0, 29) + "..." : doctor_goodat;
                } else {
                    doctor_goodat = "";
                }
                doctor_img = TextUtils.isEmpty(doctor_img) ? "" : doctor_img;
                doctor_url = TextUtils.isEmpty(doctor_url) ? "" : doctor_url;
                new ShareDialog(HeadlinesWebActivity.this, title, doctor_goodat, doctor_img, doctor_url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //  跳转首页
        @JavascriptInterface
        public void gotoXYWYHome() {
            MainActivity.startActivity(HeadlinesWebActivity.this, 0);
        }


        //  跳转个人中心
        @JavascriptInterface
        public void gotoXYWYUserCenter(String index) {
            // appointmentList and askList close this screen and open the matching list. dhysList
            // opens the phone-list URL for the current user id. Any other value, null included,
            // opens MainActivity at index 4.
            if ("appointmentList".equals(index)) {
                finish();
                MyBookingReferralActivity.start(HeadlinesWebActivity.this);
            } else if ("askList".equals(index)) {
                finish();
                MyQuestionListActivity.start(HeadlinesWebActivity.this);
            } else if ("dhysList".equals(index)) {
                UrlRouter.openUrl(HeadlinesWebActivity.this, String.format(ServerUrls.phoneListUrlFormat, UserManager.getInstance().getUserId()));
            } else {
                MainActivity.startActivity(HeadlinesWebActivity.this, 4);
            }
        }

        //  获取版本号
        @JavascriptInterface
        public String getXYWYAPPViersionName() {
            return "5.4.0";
        }

        //  获取用户ID
        @JavascriptInterface
        public String getXYWYUsesrId() {
            return UserManager.getInstance().getUserId();
        }


        /**
         * Hands loginstr back to the caller as RESULT_OK under "loginstr" and closes the screen.
         */
        @JavascriptInterface
        public void loginresult(String loginstr) {
            Intent intent = new Intent();
            intent.putExtra("loginstr", loginstr);
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * Posts to the UI thread because bridge calls arrive on another thread. History is cleared
         * one second later so that, once the new page is current, back leaves the screen.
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

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The WebView is detached from its parent, its client dropped and the WebView destroyed before
     * the field is nulled; the null checks in onReceivedError and onReceiveLocation test that
     * field. unbind then nulls the bound views, and both request tags are cancelled before super.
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
        XywyApi.cancelRequest("user/userCheckMsg/index?");
        XywyApi.cancelRequest("DrugFragment");
        super.onDestroy();
    }

    /**
     * 同步cookie
     *
     * @param uitl 跳转url
     */
    public static void syncCookies(Context context, String uitl) {
        // Writes to the shared WebView cookie store for uitl. The newdcentert cookie is written on
        // every call; the user cookies only with a login model and a non-empty check message. Each
        // user value passes through encodeParam, and each expiry comes from
        // DateUtils2.getShiftedDate(). Any exception is printed and swallowed, so callers
        // continue.
        try {
            String check_msg = UserManager.getInstance().getCheckMsg();
            LoginModel model = UserManager.getInstance().getLoginModel();
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(uitl, "domain=.health-portal.example");
            cookieManager.setCookie(uitl, "path=/");
            cookieManager.setCookie(uitl, "newdcentert=1; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
            if (model != null && !TextUtils.isEmpty(check_msg)) {
                cookieManager.setCookie(uitl, "check_msg=" + encodeParam(check_msg) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
                cookieManager.setCookie(uitl, "cookie_user=" + encodeParam(model.getUserid()) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
                cookieManager.setCookie(uitl, "cookie_user_3g=" + encodeParam(model.getUserid()) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
                cookieManager.setCookie(uitl, "cookie_usern=" + encodeParam(model.getNickname()) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
                cookieManager.setCookie(uitl, "cookie_username=" + encodeParam(model.getUsername()) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
                cookieManager.setCookie(uitl, "cookie_userphone=" + encodeParam(model.getUserphone()) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
                cookieManager.setCookie(uitl, "cookie_userpoints=" + encodeParam(model.getPoints()) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
                cookieManager.setCookie(uitl, "cookie_usertype=" + encodeParam(model.getType()) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
                cookieManager.setCookie(uitl, "qz_login_time=" + encodeParam(model.getQz_login_time()) + "; domain=.health-portal.example; path=/; expires=" + DateUtils2.getShiftedDate() + ";");
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null becomes "". URLEncoder uses form encoding, so "a b&c" becomes "a+b%26c". UTF-8 is
     * always supported, so the catch only satisfies the checked exception.
     */
    public static String encodeParam(Object param) {
        String encodedparam = "";
        try {
            if (param != null) {
                encodedparam = URLEncoder.encode(param.toString(), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodedparam;
    }

    /**
     * Whether url (a page or a location origin) is on the app's own sites: the host of the page the screen
     * was opened with (startUrl), or the domain of the app's API host and its subdomains.
     */
    public static boolean isOwnPage(String url, String startUrl) {
        // The app domain is the API host minus its first label: "api.b.c" gives "b.c", which
        // matches "b.c" and any host ending in ".b.c". A host with no dot is used whole, because
        // indexOf returns -1. A URL with no host, such as about:blank, never counts.
        String host = Uri.parse(url).getHost();
        String apiHost = Uri.parse(XywyApi.apiEndpoint).getHost();
        String appDomain = apiHost.substring(apiHost.indexOf('.') + 1);
        return host != null && (host.equals(Uri.parse(startUrl).getHost()) || host.equals(appDomain) || host.endsWith("." + appDomain));
    }

    /**
     * Reloads the WebView's own current URL, not currentUrl, after rewriting its cookies. Offline,
     * it shows the failure state without loading.
     */
    private void reloadPage() {
        if (WebCookieUtil.isNetworkConnected(HeadlinesWebActivity.this)) {
            String url = fragmentWebview.getUrl();
            syncCookies(this, url);
            fragmentWebview.loadUrl(url);
        } else {
            ToastHelper.showShortRes(HeadlinesWebActivity.this, R.string.no_network);
            fragmentWebview.setVisibility(View.INVISIBLE);
            showLoadFailed();
        }
    }

    /**
     * 10000 is the bridge's login request and reloads whatever the result; 10011 is the file
     * chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                reloadPage();
                break;
            case 10011:
                if (resultCode == RESULT_OK) {
                    Uri[] results = null;
                    Uri uri = null;
                    // A picked item becomes a file URI through its MediaStore DATA path. If any
                    // step fails, such as a null cursor or a missing path, the original content
                    // URI is sent instead.
                    if (data != null && data.getData() != null) {
                        Cursor cursor = null;
                        Uri uri_ = null;
                        try {
                            uri_ = data.getData();
                            String[] proj = {MediaStore.Images.Media.DATA};
                            cursor = getContentResolver().query(uri_, proj, null, null, null);
                            cursor.moveToFirst();
                            String path = cursor.getString(cursor.getColumnIndex(proj[0]));
                            cursor.close();
                            File file = new File(path);
                            uri = Uri.fromFile(file);
                            results = new Uri[]{uri};
                        } catch (Exception e) {
                            e.printStackTrace();
                            results = new Uri[]{uri_};
                        } finally {
                            if (null != cursor) {
                                cursor.close();
                            }
                        }
                    } else if (cameraFilePath != null) {
                        // With no data, the camera's output file is used if it exists; otherwise
                        // results stays null.
                        File file = new File(cameraFilePath);
                        if (file.exists()) {
                            uri = Uri.fromFile(file);
                            results = new Uri[]{uri};
                        }
                    }
                    // The array callback gets the results, null included. The single callback gets
                    // the file URI or the first result, and gets nothing when both are missing.
                    // Each callback is cleared once answered.
                    if (fileUploadCallbacks != null) {
                        fileUploadCallbacks.onReceiveValue(results);
                        fileUploadCallbacks = null;
                    } else if (fileUploadCallback != null) {
                        if (uri != null) {
                            fileUploadCallback.onReceiveValue(uri);
                        } else if (results != null && results.length > 0) {
                            fileUploadCallback.onReceiveValue(results[0]);
                        }
                        fileUploadCallback = null;
                    }
                } else {
                    // A cancelled or failed pick answers both callbacks with null, so the page is
                    // not left waiting on either.
                    if (fileUploadCallback != null) {
                        fileUploadCallback.onReceiveValue(null);
                        fileUploadCallback = null;
                    }
                    if (fileUploadCallbacks != null) {
                        fileUploadCallbacks.onReceiveValue(null);
                        fileUploadCallbacks = null;
                    }
                }
                break;
        }
    }

    /**
     * Each call picks a new file in the public DCIM/Camera directory, creating the directory if
     * needed, named by the current time in milliseconds; 12345 gives "12345.jpg". The path is kept
     * in cameraFilePath and handed to the camera as EXTRA_OUTPUT.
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
     * Wraps an image-only ACTION_GET_CONTENT picker in a chooser, adding the camera intent as an
     * extra option when one is given. The result arrives under 10011, and the method always
     * returns true.
     */
    private boolean openChooser(Intent extra_intent) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent[] EXTRA_INITIAL_INTENTS = extra_intent != null ? new Intent[]{extra_intent} : new Intent[]{};
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, EXTRA_INITIAL_INTENTS);
        startActivityForResult(chooser, 10011);
        return true;
    }

    /**
     * Unlike onShowFileChooser, this path offers the camera option without asking for the camera
     * permission.
     */
    private void chooseFile(ValueCallback uploadFile) {
        if (this.fileUploadCallback != null) {
            this.fileUploadCallback.onReceiveValue(null);
        }
        this.fileUploadCallback = uploadFile;
        openChooser(createCameraIntent());
    }

    /**
     * Reached when start finds this activity already running. The bridge is decided for the new
     * URL before it loads, and history is cleared one second later, so back leaves the screen
     * instead of returning to the previous item.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        newsBean = (NewsListBean) intent.getSerializableExtra("entity");
        currentUrl = newsBean.getUrl();
        pageTitle = newsBean.getTitle();
        String url = currentUrl;
        LogUtil2.log("HeadlinesWebActivity-onNewIntent",url);
        exposeBridgeTo(url);
        fragmentWebview.loadUrl(url);
        fragmentWebview.postDelayed(new Runnable() {
            @Override
            public void run() {
                fragmentWebview.clearHistory();
            }
        }, 1000);
    }

    /**
     * Inner class, so it can reach the activity's close button.
     */
    public class FileDownloadListener implements DownloadListener {
        private Context context;

        public FileDownloadListener(Context context) {
            super();
            this.context = context;
        }

        /**
         * Opens the download URL with ACTION_VIEW in another app and shows close, because the
         * WebView can stay on the same page.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long l) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
            mClose.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Animates 0 to 20, then 20 to 80, at 800 ms each with deceleration, and stops at 80 until
     * finishProgressAnimation takes over. The flag stops onProgressChanged from starting another
     * run.
     */
    private void startProgressAnimation() {
        progressAnimating = true;
        ObjectAnimator animator = ObjectAnimator.ofInt(webPbar, "progress", 0, 20);
        animator.setDuration(800);
        ObjectAnimator animator2 = ObjectAnimator.ofInt(webPbar, "progress", 20, 80);
        animator2.setDuration(800);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator2).after(animator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Fades the bar over 1500 ms while moving progress from start to 100 in step with the animated
     * fraction; start 60 gives a delta of 40 and 80 at the halfway point. At the end the bar is
     * reset to 0, hidden, and progressDone is cleared for the next load. The isFinishing checks
     * leave the bar alone while the screen closes.
     */
    private void finishProgressAnimation(final int start) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(webPbar, "alpha", 1, 0);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        final int delta = 100 - start;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float alpha = animation.getAnimatedFraction();
                if (!isFinishing()) {
                    webPbar.setProgress((int) (start + alpha * delta));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isFinishing()) {
                    webPbar.setProgress(0);
                    webPbar.setVisibility(View.INVISIBLE);
                    progressDone = false;
                }
            }
        });
        animator.start();
    }
}
