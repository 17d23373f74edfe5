/*
 * Builds the login screen from a layout and wires its controls to this object's click handler.
 * Fields are prefilled from UserSession, then replaced by username and password intent extras when
 * both are present. Password login runs LoginTask. The Weibo button reuses a cached uid through
 * ThirdPartyLoginTask or starts SSO authorization, and the QQ button starts or ends a Tencent
 * session. Task results come back through postLoginResult on the handler, and the host activity
 * must pass its onActivityResult calls here so both SDKs get their callbacks.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.activity.ForgetPasswordActivity;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.AppState;
import com.caldenex.ask.util.LoadingDialog;
import com.caldenex.ask.util.NetworkUtil;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;

public class LoginView implements TextWatcher, View.OnClickListener
{
    /**
     * Holds the cached Weibo profile under Uid, nickname, photo and gender; a non-empty Uid skips
     * authorization.
     */
    SharedPreferences preferences;
    /**
     * Filled just before LoginTask or ThirdPartyLoginTask starts; both tasks receive this view.
     */
    String nickname, photo, gender, platform, uid, username, mobile, password;
    boolean rememberPassword = true;
    boolean autoLogin = true;
    public View rootView = null;
    LoadingDialog progressDialog = null;
    /**
     * Credentials from the launch intent or setAccount; after the constructor they are null when
     * the intent lacks either extra.
     */
    private String initialUsername = "", initialPassword = "";
    int loginCount = 0;

    String source = "";
    Activity activity;
    private TextView forgetPasswordView;
    private View contentView;
    private View qqLoginView;
    private View weiboLoginView;
    private EditText usernameInput, passwordInput;
    private com.weibo.sdk.android.Weibo weiboApi;
    private com.weibo.sdk.android.sso.SsoHandler weiboAuth;
    com.tencent.tauth.Tencent tencentAuth;
    Dialog loadingDialog;
    Handler handler;

    public LoginView(Activity activity)
    {
	this.activity = activity;
	weiboApi = com.weibo.sdk.android.Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/info/advanced");
	weiboAuth = new com.weibo.sdk.android.sso.SsoHandler(activity, weiboApi);

	contentView = LayoutInflater.from(activity).inflate(R.layout.login_activity, null);
	preferences = activity.getSharedPreferences("SinaoAuthInfo", Context.MODE_PRIVATE);
	usernameInput = (EditText) contentView.findViewById(R.id.UserName_Login);
	// The stored username is shown only when the session also holds a password.
	if (!UserSession.getPassword().equals(""))
	    usernameInput.setText(UserSession.getUsername());
	passwordInput = (EditText) contentView.findViewById(R.id.UserPassword_Login);
	if (UserSession.isRememberPassword() && initialPassword.equals(""))
	    passwordInput.setText(UserSession.getPassword());
	Intent intent = activity.getIntent();
	// getStringExtra returns null for a missing extra, so both extras must be present to replace
	// the session values.
	initialUsername = intent.getStringExtra("username");
	initialPassword = intent.getStringExtra("password");
	if (initialUsername != null && initialPassword != null)
	{
	    usernameInput.setText(initialUsername);
	    passwordInput.setText(initialPassword);
	}
	forgetPasswordView = (TextView) contentView.findViewById(R.id.forgetPasswordView);
	if (forgetPasswordView != null)
	    forgetPasswordView.setOnClickListener(this);
	usernameInput = (EditText) contentView.findViewById(R.id.UserName_Login);
	TextView loginView = (TextView) contentView.findViewById(R.id.loginButton);
	if(loginView!=null)
	    loginView.setOnClickListener(this);	
	// Moves the cursor to the end of any prefilled username.
	CharSequence text = usernameInput.getText();
	if (text instanceof Spannable) {
	    Spannable spanText = (Spannable) text;
	    Selection.setSelection(spanText, text.length());
	}
	tencentAuth = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", activity);
	// The handler is bound to the Looper of the thread running this constructor, so posted results
	// run there.
	handler = new Handler(new LoginHandlerCallback(this));
	weiboLoginView = contentView.findViewById(R.id.weibo_login_button);
	weiboLoginView.setOnClickListener(this);
	qqLoginView = contentView.findViewById(R.id.qq_login_button);
	qqLoginView.setOnClickListener(this);
	
	// A pending login runs once from the prefilled fields and the flag is cleared, so later
	// instances do not repeat it.
	if(AppState.pendingLogin)
	{
	    login();
	    AppState.pendingLogin=false;
	}
    }

    /**
     * Posts a LoginResultRunnable carrying the two texts to the handler, so it runs on the
     * constructor's thread whatever thread calls this.
     */
    static void postLoginResult(LoginView view, String firstText, String secondText)
    {
	view.handler.post(new LoginResultRunnable(view, firstText, secondText));
    }

    /**
     * Records a StatService event under the fixed id LoginActivitySate with the given label.
     */
    private void logEvent(String label)
    {
	StatService.onEvent(activity, "LoginActivitySate", label);
    }
    /**
     * Both fields must be non-empty; otherwise a centred toast asks for them and no task starts.
     */
    private void login() {
	if (usernameInput.length() > 0 && passwordInput.length() > 0) {
	    username = usernameInput.getText().toString();
	    password = passwordInput.getText().toString();			
		new LoginTask(this).execute(new String[]{""});
	} else {
	    Toast toast = Toast.makeText(activity, R.string.input_username_and_password, Toast.LENGTH_SHORT);
	    toast.setGravity(Gravity.CENTER, 0, 0);
	    toast.show();
	}
    }

    /**
     * Null-safe: dismisses the dialog only if it is showing, then drops the reference so repeated
     * calls do nothing.
     */
    static void dismissLoadingDialog(LoginView view)
    {
	if (view.progressDialog != null)
	{
	    if (view.progressDialog.isShowing())
		view.progressDialog.dismiss();
	    view.progressDialog = null;
	}
    }

    public final View getView()
    {
	return contentView;
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
	// Request code 2 is withheld from the QQ SDK, while the Weibo handler sees every result.
	if (requestCode != 2)
	    tencentAuth.onActivityResult(requestCode, resultCode, data);
	if (weiboAuth != null)
	    weiboAuth.authorizeCallBack(requestCode, resultCode, data);
    }

    /**
     * Replaces both visible fields and the initial credentials with the given pair.
     */
    public final void setAccount(String username, String password)
    {
	initialUsername = username;
	initialPassword = password;
	usernameInput.setText(username);
	passwordInput.setText(password);
    }

    /**
     * The TextWatcher callbacks are empty, so edits trigger nothing here.
     */
    public void afterTextChanged(final Editable s) {
        }
	

    public void beforeTextChanged(CharSequence s,
	                            int start, int count, int after)
    {
    }

    @Override
    public void onClick(View view)
    {
	switch (view.getId())
	{
	// Hides the soft keyboard before finishing the activity.
	case R.id.leftButton:
	    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	    inputMethodManager.hideSoftInputFromWindow(usernameInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	    activity.finish();
	    break;
	case R.id.forgetPasswordView:
	    logEvent(activity.getString(R.string.forgetPassword));
	    StatService.onEvent(activity, "Login", "点击找回密码");
	    Intent forgetPasswordIntent = new Intent();
	    forgetPasswordIntent.setClass(activity, ForgetPasswordActivity.class);
	    // The page name login is recorded, and this activity finishes after starting password
	    // recovery.
	    MyApplication.setPageName("login");
	    activity.startActivity(forgetPasswordIntent);
	    activity.finish();
	    break;
	case R.id.loginButton:
	    logEvent(activity.getString(R.string.login));
	    login();
	    break;
	case R.id.weibo_login_button:
	    // While NetworkUtil reports busy, the click is ignored.
	    if (!NetworkUtil.isBusy())
	    {
		logEvent("点击新浪登录");
		PackageManager packageManager = activity.getPackageManager();
               Intent sinaWeibo3Intent = packageManager.getLaunchIntentForPackage("com.sina.weibog3");
               Intent sinaWeiboIntent = packageManager.getLaunchIntentForPackage("com.sina.weibo");
		// Either Weibo client package must be installed; with neither, a toast asks for one and
		// nothing else happens.
		if ((sinaWeibo3Intent == null) && (sinaWeiboIntent == null))
		{
		    Toast.makeText(activity, "请下载新浪微博客户端", Toast.LENGTH_SHORT).show();
		    break;
		}		
		// A saved Uid lets login proceed from the cached profile with platform sina, with no new
		// authorization.
		if (!preferences.getString("Uid", "").equals(""))
		{
		    nickname = preferences.getString("nickname", "");
		    photo = preferences.getString("photo", "");
		    gender = preferences.getString("gender", "");
		    platform = "sina";
		    uid = preferences.getString("Uid", "");
		    new ThirdPartyLoginTask(this).execute(new String[]{""});
		    break;
		}		
		// Authorization starts only when a network is available; its outcome goes to
		// WeiboLoginListener.
		if (!new NetworkChecker(activity).isAvailable())
		    Toast.makeText(activity, R.string.network_connect_error, Toast.LENGTH_SHORT).show();
		else
		    weiboAuth.authorize(new WeiboLoginListener(this));
	    }
	    break;
	case R.id.qq_login_button:
	    // QQ login is ignored while busy and needs the QQ app installed.
	    if (NetworkUtil.isBusy())
		return;
	    logEvent("点击QQ登录");
	    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
	    if (intent == null)
	    {
		Toast.makeText(activity, "请下载QQ客户端", Toast.LENGTH_SHORT).show();
		return;
	    }
	    loadingDialog = new ProgressDialog(activity);
	    // With no valid session, a login starts with the listed scopes; with a valid one, the
	    // click only logs out and starts no login.
	    if (!tencentAuth.isSessionValid())
	    {
		QqLoginListener qqLoginListener = new QqLoginListener(this);
		tencentAuth.login(activity, "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,upload_photo,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info,get_intimate_friends_weibo,match_nick_tips_weibo", qqLoginListener);
	    }
	    else
	    {
		tencentAuth.logout(activity);
	    }
	    break;
	default:
	    break;
	}
    }

    public void onTextChanged(CharSequence s, int start,
	                        int before, int count)
    {
    }
}
