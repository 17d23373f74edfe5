/*
 * Shows one news article in a WebView, with a comment box, a favorite toggle and Weibo sharing.
 * onCreate reads the News parcelable from the intent and builds the page URL from it. It then
 * marks the article as read in the "newsread" preferences, sets the favorite icon from
 * NewsFavorites, creates the handler and finally loads the page through BrowserHelper.
 * BrowserHelper calls back into onProgressChanged, onPageFinished and onReply, while the Weibo
 * request callbacks post message 1 or 0 to the handler for ShareResultCallback. User actions
 * append "&key=value" fragments to statParams, which onResume resets and onPause sends to
 * StatHelper.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.request.api.task.SubmitTask;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.BrowserHelper;
import com.caldenex.ask.util.OnPageListener;
import com.caldenex.ask.util.ProgressListener;
import com.caldenex.ask.util.ReplyListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.SelectSharePopupWindow;
import com.caldenex.ask.wxapi.WXEntryActivity;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;
import com.caldenex.newslib.db.NewsFavorites;
import com.caldenex.newslib.model.News;
import com.caldenex.stat.StatHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * 显示新闻详细吧内容
 * 
 */
public class NewsDetailActivity extends Activity implements com.weibo.sdk.android.net.RequestListener,
                                                            ProgressListener,
                                                            OnPageListener,
                                                            ReplyListener {
    /**
     * Weibo access token, read from AccessTokenKeeper in onCreate.
     */
    com.weibo.sdk.android.Oauth2AccessToken weiboShare;
    
	private WebView webView;
	private ProgressBar progressBar;
	private View progressView = null;
    View commentBox;
    Button postButton;
	ImageView favoriteButton;
	
	private ImageView shareButton;
    private com.weibo.sdk.android.Weibo weiboApp;
	private com.weibo.sdk.android.sso.SsoHandler weiboSso;
	/**
	 * Built during field initialisation with this activity; favorites are looked up and stored by
	 * news id together with userId.
	 */
	NewsFavorites favoritesStore = new NewsFavorites(this);
	BrowserHelper browserHelper;
	
	AlertDialog dialog = null;
    Handler handler;
    boolean loading = false;
	
    View loadingView;
    /**
     * Default page URL, used only when the intent carries no News; onCreate replaces it otherwise.
     */
    String url = "http://app.healthapp.example";
    News news;
    Drawable placeholderIcon = null;
    String userId;
    /**
     * Mirrors whether the store holds this article for userId: read in onCreate and updated by
     * toggleFavorite.
     */
    boolean favorited;	
    EditText commentInput;
    /**
     * Id of the comment being answered, set by onReply; stays the empty string until a reply
     * starts.
     */
    String replyTo = "";
    
    /**
     * WebView scroll position captured when a reply starts.
     */
    private int scrollY;
    
	/**
	 * Accumulates "&key=value" statistics fragments for the current visible period. Example: after
	 * one favorite the string is the article fragment followed by the favorite-state fragment.
	 */
	String statParams = "";

	View.OnClickListener commentListener;
    
	public NewsDetailActivity() {
		super();
		// The listener keeps a reference to this activity, so it is created per instance in the
		// constructor.
		commentListener = new CommentClickListener(this);
	}
    
    /**
     * 隐藏软键盘
     * 
     */
    final void hideKeyboard() {
        // Uses commentInput's window token, so this is only valid after onCreate has assigned
        // commentInput; onPause relies on that.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
        imm.hideSoftInputFromWindow(commentInput.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);    	
    }

    /**
     * 切换收藏状态
     */
    static void toggleFavorite(NewsDetailActivity activity) {
    	if (activity.favorited) {
    		activity.statParams = activity.statParams + "&收藏状态=取消收藏";
    		activity.favoriteButton.setImageResource(R.drawable.icon_fav);
    		activity.favoritesStore.removeFavorite(activity.news.getId(), activity.userId);
    		Toast.makeText(activity, "取消收藏", Toast.LENGTH_SHORT).show();
    		activity.favorited = false;
    	} else {
    		activity.statParams = activity.statParams + "&收藏状态=已收藏";
    		StatService.onEvent(activity, "newsSelect", "健康资讯收藏");
    		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    		// If addFavorite returns false, favorited stays false and the icon and toast are left
    		// unchanged.
    		activity.favorited = activity.favoritesStore.addFavorite(activity.news.getId(), activity.userId,
    				activity.news.getTitle(), activity.news.getSummary(), time, activity.news.getArticleId(),
    				activity.news.getImageUrl(), activity.news.getSource(), activity.news.getUrl());
    		if (activity.favorited) {
    			Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
    			activity.favoriteButton.setImageResource(R.drawable.icon_fav_selected);
    		}
    	}
    }

    /**
     * 显示微博分享编辑对话框
     */
    static void showWeiboShareDialog(NewsDetailActivity activity) {
    	// Inflates the share layout, prefills the title with the cursor at its end, wires close,
    	// send and text-watch listeners, then shows it in an AlertDialog stored on the activity.
    	View layout = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ask_news_detail_share_popup, null);
    	Button closeButton = (Button) layout.findViewById(R.id.close_button);
    	Button sendButton = (Button) layout.findViewById(R.id.send_button_2);
    	EditText shareText = (EditText) layout.findViewById(R.id.share_text);
    	if (activity.news.getTitle() != null) {
    		shareText.setText(activity.news.getTitle());
    		shareText.setSelection(activity.news.getTitle().length());
    	}
    	TextView remainView = (TextView) layout.findViewById(R.id.remain_view);
    	// 剩余可输入字数
    	int titleLength = activity.news.getTitle() == null ? 0 : activity.news.getTitle().length();
    	int urlLength = activity.news.getUrl() == null ? 0 : activity.news.getUrl().length();
    	remainView.setText(String.valueOf(130 - titleLength - urlLength));
    	closeButton.setOnClickListener(new ShareCloseListener(activity));
    	sendButton.setOnClickListener(new ShareSendListener(activity, shareText));
    	shareText.addTextChangedListener(new ShareTextWatcher(activity, shareText, remainView));
    	activity.dialog = new AlertDialog.Builder(activity).create();
    	activity.dialog.setView(layout, 0, 0, 0, 0);
    	// The size is applied to the dialog's window after show(). Example: a display 800 pixels
    	// high gives a dialog height of (int)(800 * 0.5) = 400.
    	activity.dialog.show();
    	// 对话框宽度占满屏幕，高度为屏幕一半
    	WindowManager windowManager = activity.getWindowManager();
    	Window window = activity.dialog.getWindow();
    	Display display = windowManager.getDefaultDisplay();
    	WindowManager.LayoutParams attributes = window.getAttributes();
    	attributes.height = (int) (display.getHeight() * 0.5);
    	attributes.width = display.getWidth();
    	window.setAttributes(attributes);
    }
    
    /**
     * Passes message 1 to ShareResultCallback. The handler is built on the main thread in onCreate, so
     * this may be called from any thread, but not before onCreate.
     */
    @Override
	public final void onComplete() {
		Message msg = this.handler.obtainMessage(1);
		handler.sendMessage(msg);
	}

	@Override
	public final void onProgressChanged(int val) {
		// progressBar and progressView refer to the same navigation_progress view. At 100 it is
		// hidden; any other value shows it again.
		progressBar.setProgress(val);
		if(val == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onError(com.weibo.sdk.android.WeiboException e) {
		// Message 0 takes the same handler path as onComplete's message 1, so ShareResultCallback
		// tells the two apart by what.
		Message msg = this.handler.obtainMessage(0);
		handler.sendMessage(msg);		
		e.printStackTrace();
	}
    
    @Override
    public final void onReply(String id, String name) {
    	// toggleSoftInput toggles the keyboard rather than forcing it open, so it can close a
    	// keyboard that is already showing.
    	this.replyTo = id;
    	scrollY = webView.getScrollY();
    	commentInput.setHint("回复：" + name);
    	commentInput.requestFocus();
    	InputMethodManager inputMgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);    	
    	inputMgr.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

	@Override
	public final void onPageFinished() {
		if (loading) {
			loading = false;
		}
	}    
    
    SelectSharePopupWindow sharePopup;
      
	/**
	 * 发起微博登录请求
	 */
	public final void startWeiboLogin() {
    	// When offline only a toast is shown. Otherwise a new SsoHandler replaces any earlier one
    	// in weiboSso, so onActivityResult forwards to the latest attempt.
    	boolean onLine = new NetworkChecker(this).isConnected();
    	if (!onLine) {
    		Toast.makeText(this, R.string.netconnecterror, Toast.LENGTH_SHORT).show();	        		
    	} else {  	
	        weiboSso = new com.weibo.sdk.android.sso.SsoHandler(this, weiboApp);
	        weiboSso.authorize(new WeiboLoginListener(this));
    	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results arriving before any Weibo login has been started are dropped; super is not
		// called.
		if (weiboSso != null) {
			weiboSso.authorizeCallBack(requestCode, resultCode, data);
		}		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this step has to come first.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        weiboApp = com.weibo.sdk.android.Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/info/advanced");        
        setContentView(R.layout.news_activity_newsdetail);

        //初始化widgets
        Intent intent = getIntent();
        news = intent.getParcelableExtra("com.caldenex.newslib.model.news");
        progressBar = (ProgressBar)findViewById(R.id.navigation_progress);
		// The versioncode parameter is appended with '&'. Without a News extra an empty News is
		// created, so the later getId and getCommentCount calls still have an object to work on.
		if (news != null) {
			url = news.getUrl() + "&versioncode=14";
		} else {
			news = new News();	
		}
		
		weiboShare = com.weibo.sdk.android.util.AccessTokenKeeper.readAccessToken(this);
        
        new TitleBar(this, R.string.label_detail);
		new BackButtonBinder(this, R.id.titlebar_back_button);
		
		commentBox = this.findViewById(R.id.commentbox);
		commentBox.setOnClickListener(new CommentBoxClickListener(this));
		
        TextView commentCount = (TextView) this.findViewById(R.id.commentscount);
		commentCount.setText(news.getCommentCount());
		
        commentInput = (EditText)findViewById(R.id.commentinput);        		
        commentInput.addTextChangedListener(new InputTextWatcher(this));
        
        loadingView = this.findViewById(R.id.loadingview);		
        postButton = (Button)findViewById(R.id.post_button);
        postButton.setOnClickListener(new PostClickListener(this));
        
        shareButton = (ImageView)findViewById(R.id.share_button);	
        shareButton.setOnClickListener(new ShareClickListener(this));
        
        favoriteButton = (ImageView)findViewById(R.id.favorite_button);    				
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        
        userId = String.valueOf(UserSession.getUserId());	
        
		//看过了
		SharedPreferences preferences = getSharedPreferences("newsread", MODE_PRIVATE);
		// The read flag is keyed by the article id as a string and is written only on the first
		// visit.
		boolean isread = preferences.getBoolean(String.valueOf(news.getId()), false);
		if (isread == false) {
			preferences.edit().putBoolean(String.valueOf(news.getId()), true).commit();
		}

		//是否收藏?
		favorited = favoritesStore.isFavorite(news.getId(), userId);
		if (favorited == true) {
			favoriteButton.setImageResource(R.drawable.icon_fav_selected);	        	
		}
		else {
			favoriteButton.setImageResource(R.drawable.icon_fav);
		}
		
		// Same view as progressBar; it is hidden until BrowserHelper reports progress.
		progressView = this.findViewById(R.id.navigation_progress);
		progressView.setVisibility(View.GONE);
		// Created on the main thread here. onComplete, onError and the delayed post in onResume
		// all depend on it, so they must not run before onCreate.
		this.handler = new Handler(new ShareResultCallback(this));
		
        //初始化并加载网页内容
        webView = (WebView) findViewById(R.id.webview);
        browserHelper = new BrowserHelper(this, webView);
        browserHelper.init();
        browserHelper.setOnPageListener(this);
        browserHelper.setProgressListener(this);
        browserHelper.setReplyListener(this);
        // Adds a time parameter with '?' when the URL has no query yet, and '&' otherwise.
        // Example: ".../a?id=5&versioncode=14" becomes "...&versioncode=14&time=<millis>".
        browserHelper.loadUrl(url + (url.indexOf('?') < 0 ? "?" : "&") + "time=" + System.currentTimeMillis(), "http://app.healthapp.example");    	
    }  
    
    /**
     * 按键事件处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back is always consumed. If HomeTabActivity.guideShown is false, the Splash launcher
    	// activity is started as a new task before finishing; any exception still finishes the
    	// activity.
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
			if (!HomeTabActivity.guideShown) {
		    	ComponentName componentName = new ComponentName("com.caldenex.ask", "com.caldenex.ask.activity.Splash");
		    	try {
		        	Intent intent = new Intent(Intent.ACTION_MAIN);
		    	    intent.addCategory(Intent.CATEGORY_LAUNCHER);
		    	    intent.setComponent(componentName);
		    	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    	    startActivity(intent);
				 	finish();
				} catch (Exception e) {
						e.printStackTrace();
					finish();
				}		    	
			} else {
            	finish();
			}
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
	
    @Override
    protected void onPause() {
		// Hides the keyboard before the activity loses the window.
		this.hideKeyboard();
        super.onPause();
        StatService.onPause(this);
        MyApplication.updateLocationParams();
		// Sends the current location parameters followed by the fragments gathered since onResume.
		StatHelper.onPause(MyApplication.getLocationParams() + statParams);
    }

    @Override
    protected void onResume() {
		super.onResume();
	    StatService.onResume(this);	
	    StatHelper.onResume(this);
	    // Reset on every resume and seeded with the article id, so each pause reports only its own
	    // visible period.
	    statParams = "";
        if (news != null) {
        	statParams += "&article=" + news.getArticleId();
        }        
        // The shared flag is cleared before SubmitTask(this, 2) starts, so one share request is
        // submitted only once.
        if (WXEntryActivity.shareRequested) {
       		WXEntryActivity.shareRequested = false;
            new SubmitTask(this, 2).execute();        	
        }
        
        // Runs on the main thread 300 ms after resume.
        handler.postDelayed(new ScrollTsak(this, this.commentInput, "close"), 300L);    	
    }        
}
