/*
 * Drives the login screen: password login, SMS dynamic-code login, and Weibo, QQ, WeChat and
 * Alipay sign-in, all ending in one final login request. Each path first produces account data (a
 * LoginEntity from password or code login, a UserThird from third-party login, or a LoginModel
 * returned by registration), copies it into the shared loginModel field, calls
 * LoginDispatcher.finishLogin and then DataService.requestLogin with LoginSuccessCallback. That
 * callback stores the model in UserManager, picks the next screen from the navigator action
 * carried by the launching intent, sets a result when needResult is true, and finishes the
 * activity. onCreate must run its setup steps in order, and onDestroy cancels the requests this
 * activity tagged.
 */
package com.caldenex.oauth.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account.AccountCallback;
import com.caldenex.oauth.account.WechatConfig;
import com.caldenex.oauth.account.alipay.AlipayAuthenticator;
import com.caldenex.oauth.account.qq.QqLoginListener;
import com.caldenex.oauth.account.weibo.WeiboAuthHandler;
import com.caldenex.oauth.account.wechat.WechatLogin;
import com.caldenex.oauth.account2.AppNavigator;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.account2.WeiboAuthInit;
import com.caldenex.oauth.listener.LoginDispatcher;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.UserThird;
import com.caldenex.oauth.model.entity.LoginEntity;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.ApiParams;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.DialogUtil;
import com.caldenex.oauth.util.NavigationUtil;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.RequestSigner;
import com.caldenex.oauth.util.SharedPrefs;
import com.caldenex.oauth.util.SmsCountDownTimer;
import com.caldenex.oauth.util.ValidateUtil;
import com.caldenex.oauth.util.VerifyDialog;
import com.caldenex.oauth.widget.InputWidget;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithCloseBtn;

import java.security.SecureRandom;

/**
 * Acts as its own click handler, as the AccountCallback that receives third-party SDK results
 * through onSuccess and onFailure, and as the handler for the dynamic-password input's action
 * button through onInputAction.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, AccountCallback, InputWidget.InputWidgetActionHandler {

    private TitleViewWithCloseBtn titleView;
    private RelativeLayout loginButton;
    private TextView forgetPasswordText;
    private TextView loginBtnText;
    private LinearLayout passwordLoginLayout;
    private LinearLayout dynamicLoginLayout;
    private TextView passwordLoginTab;
    private View passwordLoginIndicator;
    private RelativeLayout passwordLoginTabLayout;
    private TextView dynamicLoginTab;
    private View dynamicLoginIndicator;
    private RelativeLayout dynamicLoginTabLayout;

    private InputWidget passwordInput;
    private RelativeLayout dynamicLoginButton;
    private TextView dynamicLoginBtnText;
    private InputWidget userInput;
    private InputWidget dynamicUserInput;
    private ImageView qqButton;
    private ImageView wechatButton;
    private ImageView alipayButton;

    /**
     * Weibo SSO handler, created in initListeners; it must receive every activity result in
     * onActivityResult, or the Weibo authorize flow started in onClick never completes.
     */
    private SsoHandler ssoHandler;
    private IWXAPI wxApi;
    /**
     * Created only if null in initListeners and reused for each QQ login; QQ results come back
     * through Tencent.onActivityResultData with qqListener.
     */
    private Tencent tencent;
    private IUiListener qqListener;
    private Intent intent;
    /**
     * True only when the launching intent carried the "needResult" extra; LoginSuccessCallback
     * then calls setResult(RESULT_OK).
     */
    private boolean needResult;
    private String checkUsername;
    /**
     * Shared account model that every login path fills before the final request and that
     * LoginSuccessCallback hands to UserManager; onActivityResult may replace it with the model
     * returned by registration.
     */
    private LoginModel loginModel = new LoginModel();
    /**
     * Set to "Register" only after RegisterActivity returns RESULT_OK; LoginSuccessCallback then
     * takes the post-registration branch instead of the phone-binding or profile-completion check.
     */
    private String source = "";
    private LoginSuccessCallback loginSuccessCallback = new LoginSuccessCallback();
    private WechatLogin wechatLogin;
    /**
     * Static, so it outlives this instance and is shared by every LoginActivity; onResume
     * exchanges a non-empty value for a token, and onSuccess or onFailure for "wechat" clear it so
     * the exchange runs once per code.
     */
    public static String wechatCode;
    /**
     * Page opened after login; read from extras only when "needResult" is present, and a non-empty
     * value also changes what the left title button does.
     */
    private String url;
    /**
     * Read from the "navigator_activity_booking" extra; decides the screen shown after login and
     * whether back opens home. It is null when the extra is absent, which falls to the default
     * home branch in LoginSuccessCallback.
     */
    private String navigatorAction;//导航动作

    /**
     * 动态密码入口
     */
    private InputWidget dynamicPasswordInput;
    /**
     * Picture-verification code typed into VerifyDialog; it is signed together with timestamp and
     * nonce when an SMS code is requested, and an empty value stops the request.
     */
    private String captchaCode;
    /**
     * Created on the first SMS request and reused afterwards; it runs 60000 ms in 1000 ms ticks,
     * that is 60 ticks, on the input's button text, and is cancelled and reset when the SMS
     * request fails.
     */
    private SmsCountDownTimer smsTimer;
    /**
     * Together with nonce, generated once in initListeners and reused for every verify dialog and
     * SMS request of this instance, so the dialog and the signature always use the same pair.
     */
    private String timestamp = "";
    private String nonce = "";


    /**
     * One tag object per request kind lets onDestroy cancel pending requests by group; the three
     * final-login paths use separate tags (register, entity and userThird).
     */
    private Object passwordRequestTag = new Object();
    private Object thirdPartyRequestTag = new Object();
    private Object registerRequestTag = new Object();
    private Object entityRequestTag = new Object();
    private Object userThirdRequestTag = new Object();


    /**
     * SINGLE_TOP launch with no extras: needResult stays false and navigatorAction null, so after
     * login the default branch opens home.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * 带有返回码的启动动作
     */
    public static void startForResult(Activity activity, int requestCode) {
        // Sets needResult and the action "navigator_activity_booking"; no url extra is added, so
        // the booking branch of LoginSuccessCallback opens nothing and only the result goes back
        // to the caller.
        Intent intent = new Intent();
        intent.putExtra("needResult", true);
        intent.setClass(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("navigator_activity_booking", "navigator_activity_booking");
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 带有返回码及后续跳转的跳转动作
     */
    public static void startForResultWithTarget(Activity activity, int requestCode, String action) {
        // The caller's action goes into the same extra key; for example
        // "navigator_activity_drug_admin" makes LoginSuccessCallback call AppNavigator.openDrugs.
        Intent intent = new Intent();
        intent.putExtra("needResult", true);
        intent.setClass(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("navigator_activity_booking", action);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 带检测的登录跳转
     */
    public static void startWithCheck(Activity activity, String checkUsername, String url) {
        // Launched with startActivity rather than for a result, though needResult is set;
        // checkUsername prefills the username field and url is opened after login through the
        // booking branch.
        Intent intent = new Intent();
        intent.putExtra("needResult", true);
        intent.putExtra("checkUsername", checkUsername);
        intent.putExtra("url", url);
        intent.setClass(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("navigator_activity_booking", "navigator_activity_booking");
        activity.startActivity(intent);
    }

    public static void startWithAction(Context context, String action) {
        // No SINGLE_TOP flag and no needResult; the action alone steers navigation, e.g. "TOKEN"
        // opens home after login and also when the left title button closes the screen.
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("navigator_activity_booking", action);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bindViews must run first because initListeners attaches listeners to these views, and
        // initListeners must precede setupViews because setupViews calls isWXAppInstalled on the
        // wxApi client created there.
        bindViews();
        initListeners();
        setupViews();
    }

    private void bindViews() {
        titleView = (TitleViewWithCloseBtn) findView(R.id.title_view);
        loginButton = (RelativeLayout) findView(R.id.login_btn);
        forgetPasswordText = (TextView) findView(R.id.login_forget_password);
        loginBtnText = (TextView) findView(R.id.login_btn_tv);

        passwordLoginLayout = (LinearLayout) findView(R.id.password_login_layout);
        dynamicLoginLayout = (LinearLayout) findView(R.id.dynamic_password_login_layout);
        passwordLoginTab = (TextView) findView(R.id.password_login_tv);
        passwordLoginIndicator = findView(R.id.password_login_view);
        passwordLoginTabLayout = (RelativeLayout) findView(R.id.password_login);
        dynamicLoginTab = (TextView) findView(R.id.dynamic_password_login_tv);
        dynamicLoginIndicator = findView(R.id.dynamic_password_login_view);
        dynamicLoginTabLayout = (RelativeLayout) findView(R.id.dynamic_password_login);
        userInput = (InputWidget) findView(R.id.user_inputWidget);
        passwordInput = (InputWidget) findView(R.id.password_inputWidget);
        dynamicUserInput = (InputWidget) findView(R.id.dynamic_user_inputWidget);
       dynamicPasswordInput = (InputWidget) findView(R.id.dynamic_password_inputWidget);
        dynamicLoginBtnText = (TextView) findView(R.id.dynamic_login_btn_tv);
        dynamicLoginButton = (RelativeLayout) findView(R.id.dynamic_login_btn);
        qqButton = (ImageView) findView(R.id.qq_btn);
        wechatButton = (ImageView) findView(R.id.wechat_btn);
        alipayButton = (ImageView) findView(R.id.aliplay_btn);
        weiboButton = (ImageView) findView(R.id.weibo_btn);
    }

    private ImageView weiboButton;

    private void setupViews() {
        titleView.setTitleText(getString(R.string.login));
        titleView.setRightBtnText(getString(R.string.register_titlebar));
        titleView.setRightBtnVisibility(View.VISIBLE);
        titleView.setLeftImageVisibility(View.VISIBLE);
        titleView.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onLeftClick() {
                // With a url the left button opens home without calling finish; without one the
                // activity finishes and opens home only when the action is "TOKEN".
                if (!TextUtils.isEmpty(url)) {
                    AppNavigator.openHome(LoginActivity.this);
                }else {
                    finish();
                    if ("TOKEN".equals(navigatorAction))
                        AppNavigator.openHome(LoginActivity.this);
                }
                return true;
            }

            @Override
            public boolean onCenterClick() {
                return false;
            }

            @Override
            public boolean onCenterLongClick() {
                return false;
            }

            @Override
            public boolean onRightClick() {
                openRegister();
                return true;
            }
        });

        //如果没有安装微信，隐藏微信第三方登录
        if (!wxApi.isWXAppInstalled()) {
            wechatButton.setVisibility(View.GONE);
        }

    }

    /**
     * 开启注册界面
     */
    private void openRegister() {
        // LoginDispatcher.startLogin runs before registration opens; request code 1000 is the one
        // onActivityResult matches to read the registered account.
        LoginDispatcher.startLogin(LoginActivity.this, "");
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, RegisterActivity.class);
        startActivityForResult(intent, 1000);
    }

    private void initListeners() {
        if (tencent == null) {
            tencent = Tencent.createInstance(AppConfig.getWeiboAppKey(), getApplicationContext());
        }

        // The listener gets this both as the activity and as the AccountCallback, so QQ results
        // arrive through onSuccess and onFailure.
        qqListener = new QqLoginListener(this, tencent, this);

        // The app id is registered with WeChat here, before onClick can call sendReq.
        wxApi = WXAPIFactory.createWXAPI(WeiboAuthInit.getAppContext(), WechatConfig.getWechatAppId());
        wxApi.registerApp(WechatConfig.getWechatAppId());
        intent = getIntent();
        // Extras are read only when the "needResult" key exists, so start and startWithAction
        // leave checkUsername and url null and needResult false.
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("needResult")) {
                needResult = intent.getExtras().getBoolean("needResult");
                checkUsername = intent.getExtras().getString("checkUsername");
                url = intent.getExtras().getString("url");
            }
        }
        // Read outside the check above so the action passed by every start method is seen.
        navigatorAction = intent.getStringExtra("navigator_activity_booking");//接收跳转动作


        if (!TextUtils.isEmpty(checkUsername)) {
            userInput.setContent(checkUsername);
        }


        userInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                // Runs only on focus loss with non-empty content, and flags only all-digit input
                // that is not a valid mobile: "abc" passes as a username, "12345" shows the toast.
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(userInput.getContent())) {
                        if (ValidateUtil.isDigits(userInput.getContent()) && !ValidateUtil.isChinaMobile(userInput.getContent())) {
                            showToast(R.string.toast_right_phone);
                        }
                    }
                }
            }
        });

        dynamicUserInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(dynamicUserInput.getContent())) {
                        // The dynamic-login field must hold a mobile number, so any non-empty text
                        // that fails isChinaMobile shows the toast.
                        if (!ValidateUtil.isChinaMobile(dynamicUserInput.getContent())) {
                            showToast(R.string.toast_right_phone);
                        }
                    }
                }
            }
        });

        loginButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        passwordLoginTabLayout.setOnClickListener(this);
        dynamicLoginTabLayout.setOnClickListener(this);
        dynamicLoginButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        alipayButton.setOnClickListener(this);

        // The dynamic password input's action button calls onInputAction, which starts the captcha
        // and SMS flow.
        dynamicPasswordInput.setInputWidgetActionHandler(this);

        // Created before any click can reach ssoHandler.authorize in onClick.
        ssoHandler = new SsoHandler(this);

        setButtonClicked(userInput.getEditText(), passwordInput.getEditText(), null, loginBtnText, loginButton);
        setButtonClicked(dynamicUserInput.getEditText(), dynamicPasswordInput.getEditText(), null, dynamicLoginBtnText, dynamicLoginButton);

        // Set only when empty, so the timestamp and nonce stay fixed for the life of this
        // instance.
        if (TextUtils.isEmpty(timestamp))
            timestamp = System.currentTimeMillis() + "";
        if (TextUtils.isEmpty(nonce))
            nonce = Math.abs(new SecureRandom().nextInt()) + "";


    }

    @Override
    protected void onDestroy() {
        // Cancels the pending requests sharing each tag object before the activity goes away.
        DataService.cancelRequest(passwordRequestTag);
        DataService.cancelRequest(thirdPartyRequestTag);
        DataService.cancelRequest(registerRequestTag);
        DataService.cancelRequest(entityRequestTag);
        DataService.cancelRequest(userThirdRequestTag);
        // Resets the static AppConfig.defaultCode to "0" whenever this screen is destroyed.
        AppConfig.defaultCode = "0";
        super.onDestroy();
    }

    /**
     * Casts and stores the model in UserManager with the flag true; called for the registration
     * result and again at final login success.
     */
    public void handleLoginModel(Object checkObj) {
        LoginModel model = (LoginModel) checkObj;
        UserManager.getInstance().setLoginModel(model, true);
    }

    private PasswordLoginCallback passwordLoginCallback;
    /**
     * Shows the loading dialog and reuses one callback; the dialog stays until a callback hides it
     * or the activity finishes.
     */
    public void passwordLogin() {
        showLoading();
        if (passwordLoginCallback == null)
            passwordLoginCallback = new PasswordLoginCallback();
        DataService.requestPasswordLogin(userInput.getContent(), passwordInput.getContent(), passwordLoginCallback, passwordRequestTag);
    }


    public void showLoading() {
        showDialog();
    }



    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Every path that starts a login calls LoginDispatcher.startLogin(this, "") first; the
        // forget-password link and the tab switches do not.
        if (id == R.id.login_btn) {
            LoginDispatcher.startLogin(this, "");
            onLoginClick(true);
        } else if (id == R.id.dynamic_login_btn) {
            LoginDispatcher.startLogin(this, "");
            onLoginClick(false);
        } else if (id == R.id.login_forget_password) {
            NavigationUtil.openChangePassword(this, "");
        } else if (id == R.id.password_login) {
            switchTab(true);
        } else if (id == R.id.dynamic_password_login) {
            switchTab(false);
        } else if (id == R.id.weibo_btn) {
            LoginDispatcher.startLogin(this, "");
            // The Weibo result comes back through onActivityResult into
            // ssoHandler.authorizeCallBack, which drives WeiboAuthHandler.
            ssoHandler.authorize(new WeiboAuthHandler(this, this));
        } else if (id == R.id.qq_btn) {
            LoginDispatcher.startLogin(this, "");
            tencent.login(this, "all", qqListener);
        } else if (id == R.id.wechat_btn) {
            LoginDispatcher.startLogin(this, "");
            // The WeChat reply is not handled in this method; onResume picks up a non-empty
            // wechatCode and fetches the token.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        } else if (id == R.id.aliplay_btn) {
            LoginDispatcher.startLogin(this, "");
            // The authenticator gets this as activity and as callback; onSuccess treats an
            // "alipay" source payload as a String.
            new AlipayAuthenticator(this,this).startPay();
        }

    }


    /**
     * Highlights the chosen tab with app_color, shows its indicator and form, and greys out and
     * hides the other one.
     */
    private void switchTab(boolean isPasswordMethod) {
        if (isPasswordMethod) {
            passwordLoginTab.setTextColor(getResources().getColor(R.color.app_color));
            passwordLoginIndicator.setVisibility(View.VISIBLE);
            dynamicLoginTab.setTextColor(getResources().getColor(R.color.public_textview_color03));
            dynamicLoginIndicator.setVisibility(View.GONE);
            passwordLoginLayout.setVisibility(View.VISIBLE);
            dynamicLoginLayout.setVisibility(View.GONE);
        } else {
            passwordLoginTab.setTextColor(getResources().getColor(R.color.public_textview_color03));
            passwordLoginIndicator.setVisibility(View.GONE);
            dynamicLoginTab.setTextColor(getResources().getColor(R.color.app_color));
            dynamicLoginIndicator.setVisibility(View.VISIBLE);
            passwordLoginLayout.setVisibility(View.GONE);
            dynamicLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-empty static code means a WeChat authorization is pending; the token fetch reuses
        // one WechatLogin per instance.
        if (!TextUtils.isEmpty(wechatCode)) {
            if (wechatLogin == null) {
                wechatLogin = new WechatLogin(this);
            }
            // Avoids opening a second loading dialog when one is already showing.
            if (!loadingDialog.isShowing()) {
                showLoading();
            }
            wechatLogin.fetchAccessToken(wechatCode);
        }
    }

    @Override
    public void setStatistical() {
        statistical = "p_login_dlym";
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then opens home unless the action is booking, card or finish; a null
        // action or "TOKEN" therefore leads home.
        finish();
        if(!("navigator_activity_booking".equals(navigatorAction))
                && !("navigator_activity_card".equals(navigatorAction)) &&
                !("navigator_activity_finish".equals(navigatorAction))){
        AppNavigator.openHome(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Weibo handler so it can match its own request code.
        if (ssoHandler != null)
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        // Results with these two request codes are passed to Tencent with qqListener.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
        // Registration returned an account: source becomes "Register" before the model is read, so
        // the final callback takes the registration branch.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            source = "Register";
            // Returning here also skips the request-code check below.
            if (data == null) {
                return;
            }
            loginModel = (LoginModel) data.getSerializableExtra("loginModel");
            if (loginModel != null) {
                handleLoginModel(loginModel);
                String userId = UserManager.getInstance().getUserId();
                // Marks the per-user complete_info flag before the final login, so
                // checkCompleteInfo later does nothing; registration instead opens
                // CompleteInfoActivity directly from LoginSuccessCallback.
                if (!(Boolean) SharedPrefs.get(userId + "_complete_info", false)) {
                    SharedPrefs.put(userId + "_complete_info", true);
                }
                ApiParams params = new ApiParams();
                params.with("uid", loginModel.getUserid())
                        .with("username", loginModel.getUsername())
                        .with("token", loginModel.getToken());
                // Same order as the other paths: finishLogin, then the final login request tagged
                // registerRequestTag.
                LoginDispatcher.finishLogin(loginModel.getUserid(), this);
                DataService.requestLogin(params, loginSuccessCallback, registerRequestTag);
            }
        }
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            // The "loginstr" extra holds JSON that Gson parses into LoginEntity, which then
            // follows the same handleLoginEntity path as password login.
            String strEntity = data.getStringExtra("loginstr");
            Gson gson = new Gson();
            LoginEntity entity = gson.fromJson(strEntity, LoginEntity.class);
            //request data to login
            LoginEntity.DataEntity loginData = entity.getData();
            this.handleLoginEntity(loginData);
        }
    }

    /**
     * Shared by password login, code login and the 10086 result: copies the data into loginModel,
     * sends its uid, username and token, and tags the request with entityRequestTag.
     */
    private void handleLoginEntity(LoginEntity.DataEntity loginData) {
        loginModel.SetDataMode(loginData);
        ApiParams params = new ApiParams();
        params.with("uid", loginModel.getUserid())
                .with("username", loginModel.getUsername())
                .with("token", loginModel.getToken());
        LoginDispatcher.finishLogin(loginModel.getUserid(), this);
        DataService.requestLogin(params, loginSuccessCallback, entityRequestTag);
    }

    /**
     * Prompts at most once per user: for user "42" the key is "42_complete_info"; on the first
     * login it is false, so it is set true and, if completeness is not -1 (say 60),
     * CompleteInfoActivity opens; later logins find it true and skip.
     */
    private void checkCompleteInfo() {
        String userId = UserManager.getInstance().getUserId();
        if (!(Boolean) SharedPrefs.get(userId + "_complete_info", false)) {
            SharedPrefs.put(userId + "_complete_info", true);
            int profileCompleteness = UserManager.getInstance().getProfileCompleteness();
            if (profileCompleteness != -1)
                CompleteInfoActivity.launch(this, "login", profileCompleteness);
        }
    }


    /**
     * The dynamic path passes 1, meaning log in with the typed code rather than request a new SMS.
     */
    public void onLoginClick(boolean isPasswordLogin) {
        if (isPasswordLogin) {
            passwordLogin();
        } else {
            this.requestVerification(dynamicUserInput.getContent(),1);
        }
    }


    @Override
    public void onInputAction() {
        this.requestVerification(dynamicUserInput.getContent(),0);
    }

    /**
     * Validates first (empty phone gives the input toast, a non-mobile gives the format toast);
     * then 0 opens the captcha dialog and sends the SMS, 1 logs in with the code, and any other
     * value does nothing.
     */
    public void requestVerification(final String phone,int requestCode) {
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.toast_input_phone);
        } else if (!ValidateUtil.isChinaMobile(phone)) {
            showToast(R.string.toast_right_phone);
        } else {
            if(requestCode == 0) {
                VerifyDialog.getInstance().showVerifyDialog(this, timestamp, nonce, new VerifyDialog.VerifyCallback() {

                    @Override
                    public void onCancel() {

                    }


                    @Override
                    public void onConfirm(String code) {
                        // Stored before the network check so requestDynamicCode signs the latest
                        // typed code.
                        captchaCode = code;
                        if (NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                            // An empty captcha shows a result message inside the dialog and sends
                            // no request.
                            if (TextUtils.isEmpty(captchaCode)) {
                                VerifyDialog.getInstance().showResult("");
                            } else {

                                requestDynamicCode(phone);
                                // The countdown starts right after the request is sent, before any
                                // reply; SmsCodeCallback stops and resets it if the request fails.
                                if (smsTimer == null) {
                                    smsTimer = new SmsCountDownTimer(60000L, 1000L, dynamicPasswordInput.getButtonText(), "dynamic_login");
                                }
                                smsTimer.start();
                            }
                        } else {
                            showToast(R.string.no_network);
                        }
                    }
                });
            }else if(requestCode == 1){
                loginByCode(phone,dynamicPasswordInput.getContent());
            }
        }
    }

    private DynamicLoginCallback dynamicLoginCallback;
    /**
     * Shows loading and sends the phone and typed code; the reply goes to DynamicLoginCallback.
     */
    private void loginByCode(String username, String password){
        if (dynamicLoginCallback == null)
            dynamicLoginCallback = new DynamicLoginCallback();
        showLoading();
        DataService.loginByCode(username, password, dynamicLoginCallback, "USER_CODE_LOGIN");
    }

    private SmsCodeCallback smsCodeCallback;
    private void requestDynamicCode(String phone) {
        if (smsCodeCallback == null) {
            smsCodeCallback = new SmsCodeCallback();
        }
        // The signature from RequestSigner covers timestamp, nonce and captchaCode, and timestamp
        // and nonce are sent alongside it.
        DataService.requestSmsCode(phone, timestamp, RequestSigner.getInstance().sign(timestamp, nonce, captchaCode), nonce,
                smsCodeCallback, DatabaseRequestType.Code, "");
    }


    private ThirdPartyLoginCallback thirdPartyCallback;
    @Override
    public void onSuccess(String soucre, Object obj) {
        if(thirdPartyCallback == null)
            thirdPartyCallback = new ThirdPartyLoginCallback();
        if (!loadingDialog.isShowing()) {
            showLoading();
        }
        if("alipay".equals(soucre)){
            DataService.requestAlipay((String) obj, thirdPartyCallback,  null);
        }else {
            if (soucre.equals("wechat")) {
                wechatCode = "";
            }
            DataService.requestThirdParty((ApiParams) obj,  thirdPartyCallback, thirdPartyRequestTag);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (loadingDialog.isShowing()) {
            hideLoading();
        }
        if (msg.equals("wechat")) {
            wechatCode = "";
            showToast("");
        } else {
            showToast("");
        }
    }


    /**
     * 当前手机号未注册屏蔽器
     */
    private void showUnregisteredDialog() {
        // Confirm opens registration; cancel sends a login broadcast with 4 and finishes the
        // activity.
        DialogUtil.showCancelPublishTopicDialog(this, R.string.unregistered_title, R.string.unregistered_hint, "", "", true, new DialogUtil.ConfirmCallback() {
            @Override
            public void onSure() {
                openRegister();
            }

            @Override
            public void onCancel() {
                AppNavigator.sendLoginBroadcast(LoginActivity.this, 4);
                finish();
            }
        });
    }

    /**
     * 动态密码登录回调
     */
    private class DynamicLoginCallback implements ResponseCallback {

        /**
         * A null baseData is ignored; on success the entity goes to handleLoginEntity and loading
         * stays until the final callback; on failure loading hides and the code picks the message.
         */
        @Override
        public void onResponse(BaseData baseData) {
            if (baseData != null) {
                if (RequestHelper.handleResponse(LoginActivity.this, baseData, false)) {
                    LoginEntity entity = (LoginEntity) baseData.getData();
                    LoginEntity.DataEntity loginData = entity.getData();
                    LoginActivity.this.handleLoginEntity(loginData);
                } else {
                    LoginActivity.this.hideLoading();
                    int code = baseData.getCode();

                    // Only this code offers registration; 50000 gets its own string and everything
                    // else the default failure text.
                    if (code == 31026) {
                        showUnregisteredDialog();
                    }else if (code == 50000) {
                        showToast(R.string.request_fail_dynamic_password_login);
                    }else {
                        showToast(R.string.request_fail_default);
                    }
                }
            }
        }
    }
    /**
     * 普通密码登录请求回调
     */
    private class PasswordLoginCallback implements ResponseCallback {

        /**
         * Same shape as the dynamic callback, but handleResponse gets the application context and
         * unmatched failures show the server's own message.
         */
        @Override
        public void onResponse(BaseData baseData) {
            if (baseData != null) {
                if (RequestHelper.handleResponse(WeiboAuthInit.getAppContext(), baseData, false)) {
                    LoginEntity entity = (LoginEntity) baseData.getData();
                    //request data to login
                    LoginEntity.DataEntity loginData = entity.getData();
                    LoginActivity.this.handleLoginEntity(loginData);
                } else {
                    LoginActivity.this.hideLoading();
                    int code = baseData.getCode();
                    if (code == 10143) {
                        showUnregisteredDialog();
                    } else if (code == 10093) {
                        showToast("");
                    } else {
                        showToast(baseData.getMsg());
                    }
                }
            }
        }

    }

    /**
     * 获取短信验证码回调
     */
    public class SmsCodeCallback implements ResponseCallback {

        /**
         * Success closes the captcha dialog; failure stops the countdown and resets the button so
         * a new request can be made at once, and most errors are shown inside the still-open
         * verify dialog.
         */
        @Override
        public void onResponse(BaseData baseData) {
            if (baseData != null) {
                if (RequestHelper.handleResponse(LoginActivity.this, baseData, false)) {
                    VerifyDialog.getInstance().dismissDialog();
                    showToast("获取动态密码成功");
                } else {
                    if (smsTimer != null) {
                        smsTimer.cancel();
                        smsTimer.resetButton();
                    }
                    int code = baseData.getCode();

                    if (code == 31004) {

                        // This code gets a separate dialog whose confirm does nothing beyond
                        // closing it.
                        DialogUtil.showOnlySureDialog(LoginActivity.this,
                                R.string.dynamic_password_too_much_title,
                                R.string.dynamic_password_hint, "", true, new DialogUtil.SureCallback() {

                                    @Override
                                    public void onSure() {

                                    }
                                });
                    } else if(code == 32005){
                        VerifyDialog.getInstance().showResult("");
                    }else if (code == 30000) {
                        VerifyDialog.getInstance().showResult("该IP当天发送超过最大数量");
                    } else {
                        VerifyDialog.getInstance().showResult("获取动态密码失败");
                    }
                }
            }
        }

    }

    /**
     * 第三方登陆回调
     */
    class ThirdPartyLoginCallback implements ResponseCallback {
        /**
         * Only code 10000 is handled: the payload is a JSON string parsed into UserThird, copied
         * into loginModel and sent as the final login with userThirdRequestTag; any other accepted
         * code does nothing here.
         */
        @Override
        public void onResponse(BaseData baseData) {
            if (baseData != null) {
                if (RequestHelper.handleResponse(LoginActivity.this, baseData, false)) {
                    int code = baseData.getCode();
                    switch (code) {
                        case 10000:
                            String userThirdString = (String) baseData.getData();
                            UserThird authEntity = new Gson().fromJson(userThirdString, UserThird.class);
                            UserThird.DataEntity userData = authEntity.getData();

                            loginModel.SetDataMode(userData);
                            ApiParams params = new ApiParams();
                            params.with("uid", loginModel.getUserid())
                                    .with("username", loginModel.getUsername())
                                    .with("token", loginModel.getToken());
                            LoginDispatcher.finishLogin(loginModel.getUserid(), LoginActivity.this);
                            DataService.requestLogin(params, loginSuccessCallback, userThirdRequestTag);
                    }

                } else {
                    LoginActivity.this.hideLoading();
                    // A "network error" message is replaced by an empty toast; other messages are
                    // shown as sent.
                    if ("network error".equals(baseData.getMsg())) {
                        showToast("");
                    } else {
                        showToast(baseData.getMsg());
                    }
                }
            }
        }
    }

    /**
     * 登录成功后回调
     */
    private class LoginSuccessCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData baseData) {
            try {
                if (null != baseData) {
                    if (RequestHelper.handleResponse(LoginActivity.this, baseData, false)) {
                        handleLoginModel(loginModel);
                        BaseData bas= (BaseData) baseData.getData();
                        if (bas!=null) {
                            UserManager.getInstance().setCheckMsg(bas.getData().toString());
                        }
                        hideLoading();
                        // Booking opens url only when non-empty, drug_admin opens drugs, TOKEN
                        // opens home, card opens the card screen, finish opens nothing, and any
                        // other or null action opens home.
                        if("navigator_activity_booking".equals(navigatorAction)){
                            if (!TextUtils.isEmpty(url)) {
                                NavigationUtil.openUrl(LoginActivity.this, url);
                            }
                        }else if("navigator_activity_drug_admin".equals(navigatorAction)){
                            AppNavigator.openDrugs(LoginActivity.this);
                        }else if("TOKEN".equals(navigatorAction)){
                            AppNavigator.openHome(LoginActivity.this);
                        }else if("navigator_activity_card".equals(navigatorAction)){
                            AppNavigator.openCard(LoginActivity.this);
                        }else if("navigator_activity_finish".equals(navigatorAction)){

                        }else  {
                            AppNavigator.openHome(LoginActivity.this);
                        }
                        if (needResult) {
                            setResult(RESULT_OK, new Intent());
                        }
                        if (needResult) {
                            setResult(RESULT_OK, new Intent());
                        }
                        // After registration, a url is opened or else CompleteInfoActivity starts
                        // with "register" and -1; other logins open BindingPhoneActivity when
                        // isPhoneAuthenticated is true, else run checkCompleteInfo.
                        if ("Register".equals(source)) {
                            if (!TextUtils.isEmpty(url)) {
                                NavigationUtil.openUrl(LoginActivity.this, url);
                            } else {
                                CompleteInfoActivity.launch(LoginActivity.this, "register", -1);
                            }
                        } else {
                            UserManager userManager = UserManager.getInstance();
                            if (userManager.isPhoneAuthenticated()) {
                                BindingPhoneActivity.start(LoginActivity.this, "binding");
                            } else {
                                checkCompleteInfo();
                            }
                        }
                        // Finishes after the follow-up screens are started, so they open on top of
                        // the caller.
                        finish();
                    } else {
                        LoginActivity.this.hideLoading();
                        // Intermediate responses give no toast; others replace "network error"
                        // with an empty toast.
                        if (!baseData.isIntermediate()) {
                            if ("network error".equals(baseData.getMsg())) {
                                showToast("");
                            } else {
                                showToast(baseData.getMsg());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while handling the response is only printed; nothing else is done.
                e.printStackTrace();
            }
        }
    }
}
