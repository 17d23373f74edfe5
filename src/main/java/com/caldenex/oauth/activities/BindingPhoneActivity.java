/*
 * Drives the phone-binding screen: it either shows the bind form at once or, for a change of
 * binding, first shows the current number and asks for the account password before showing the
 * form. The send-code button checks the number, passes a verification dialog that supplies a sign
 * value, then requests an SMS code signed from the stored timestamp and nonce and starts a
 * 60-second countdown. The bind button runs the same checks and then posts the phone and the
 * entered code. Results come back through three callbacks: the activity itself for the password
 * check, and one inner listener each for the code and bind requests. pwdChecked, set only by a
 * passed password check, decides whether a successful bind ends on the change-success screen or on
 * the first-bind points and profile-completion guidance.
 */
package com.caldenex.oauth.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.listener.LoginDispatcher;
import com.caldenex.oauth.account2.AppNavigator;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.ApiParams;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.DialogUtil;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.RequestSigner;
import com.caldenex.oauth.util.SharedPrefs;
import com.caldenex.oauth.util.SmsCountDownTimer;
import com.caldenex.oauth.util.ValidateUtil;
import com.caldenex.oauth.util.VerifyDialog;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.security.SecureRandom;

/**
 * 绑定手机
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Holds the phone and code form; in change mode it stays hidden until the password check
     * passes.
     */
    private ScrollView bindingScrollView;
	private TitleViewWithBack titleView;
	private EditText phoneEdit;
	private RelativeLayout bindButton;
	private TextView bindButtonText;
	private TextView sendCodeButton;
	private EditText codeEdit;
	/**
	 * In change mode this shows the raw action_name extra, because any value other than the two
	 * bind actions is treated as display text.
	 */
	private TextView currentMobileText;
	private RelativeLayout changeBindingLayout;
	private Button changeBindButton;
	private TextView integralText;
	/**
	 * Created on the first confirmed code request and reused after that; it is cancelled when a
	 * code request fails and in onDestroy.
	 */
	private SmsCountDownTimer countDownTimer;
	/**
	 * "binding" and "bindFromSet" select the bind form; any other value selects change mode. The
	 * skip button also compares against "bindFromSet".
	 */
	private String actionName;
	/**
	 * A new listener is created and stored here on each request.
	 */
	private CodeResponseListener codeCallback;
	private BindResponseListener bindCallback;

	/**
	 * timestamp and nonce are made once per instance and reused for every signed code request, and
	 * the same pair goes to the verification dialog.
	 */
	private String timestamp = "";
	private String nonce = "";
	/**
	 * The trimmed phone text captured on each button press; requestSmsCode and bindPhone read this
	 * field, not the edit box.
	 */
	private String phone;

    /**
     * 密码对话框
     */
    private AlertDialog pwdDialog;
    /**
     * True only after a passed password check; it marks a later successful bind as a change of
     * binding.
     */
    private boolean pwdChecked = false;

	private void setupViews() {
		// 头部
		titleView.setTitleText(R.string.binding_phone);
		titleView.setTitleTextColor("#333333");
		titleView.setRightBtnVisibility(View.GONE);
		titleView.setRightImageVisibility(View.GONE);
                titleView.setRightBtnVisibility(View.VISIBLE);
                titleView.setRightBtnText("");
                titleView.setRightBtnTextColor("#333333");
                titleView.setRightBtnClickable(true);
                // Skip action: marks the user as logged in and, unless the screen came from
                // settings, opens profile completion when the completeness value is not -1, then
                // closes this screen.
                titleView.setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int number = UserManager.getInstance().getProfileCompleteness();
                        // 登录标识修改
                        UserManager.getInstance().setLoginFlag(true);
                        if (number != -1 && !actionName.equals("bindFromSet")) {
                            CompleteInfoActivity.launch(BindingPhoneActivity.this, "login", number);
                        }
                        finish();
                    }
                });
                // The left arrow sends the user to login; the other title callbacks do nothing and
                // return false.
                titleView.setTitleViewListener(new TitleBarListener() {
                    @Override
                    public boolean onLeftClick() {
                        LoginDispatcher.startLogin(BindingPhoneActivity.this, "");
                        return false;
                    }

                    @Override
                    public boolean onRightButtonClick() {
                        return false;
                    }

                    @Override
                    public boolean onRightImageClick() {
                        return false;
                    }

                    @Override
                    public boolean onTitleClick() {
                        return false;
                    }
                });
		// 绑定手机
		
		
		if (!TextUtils.isEmpty(UserManager.getInstance().getUserPhone())) {
			// The extra-points hint is shown only when no phone number is stored for the user.
			integralText.setVisibility(View.INVISIBLE);
		} else {
			integralText.setVisibility(View.VISIBLE);
		}
		sendCodeButton.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		setButtonClicked(phoneEdit, codeEdit, null, bindButtonText, bindButton);

		// 修改绑定手机
		changeBindButton.setOnClickListener(this);

		// The mode is chosen after the listeners are attached, so every button is wired whichever
		// layout ends up visible.
		actionName = getIntent().getStringExtra("action_name");
		if ("binding".equals(actionName) || "bindFromSet".equals(actionName)) {
			titleView.setLeftImageVisibility(View.GONE);
			bindingScrollView.setVisibility(View.VISIBLE);
			changeBindingLayout.setVisibility(View.GONE);
		} else {
			// Change mode shows the current number and the change button; the form appears only
			// after the password dialog succeeds.
			titleView.setTitleText(R.string.change_binding);
			titleView.setRightBtnText("");
			titleView.setLeftImageVisibility(View.VISIBLE);
			bindingScrollView.setVisibility(View.GONE);
			changeBindingLayout.setVisibility(View.VISIBLE);
			currentMobileText.setText(actionName);
		}

		// Existing values are kept, so only the first call generates them; the timestamp is epoch
		// milliseconds as a decimal string.
		if (TextUtils.isEmpty(timestamp)) {
			timestamp = System.currentTimeMillis() + "";
		}
		if (TextUtils.isEmpty(nonce)) {
			// The nonce is the absolute value of a random int, written as decimal digits.
			nonce = Math.abs(new SecureRandom().nextInt()) + "";
		}
	}

	/**
	 * Passing "binding" or "bindFromSet" opens the bind form; any other string opens change mode
	 * and is shown as the current number.
	 */
	public static void start(Context context, String name) {
		Intent intent = new Intent();
		intent.setClass(context, BindingPhoneActivity.class);
		intent.putExtra("action_name", name);
		context.startActivity(intent);
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Both form buttons go through requestVerification with the same checks; type 1 binds,
		// type 0 asks for an SMS code.
		if (id == R.id.bindinng_btn) {
			phone = phoneEdit.getText().toString().trim();
			requestVerification(phone, 1);
		} else if (id == R.id.bindinng_code_button) {
			phone = phoneEdit.getText().toString().trim();
			requestVerification(phone, 0);
		} else if (id == R.id.btn_change_bind) {
            LoginDispatcher.startLogin(this, "");

            // A password that is blank after trimming keeps the dialog open and shows a toast;
            // otherwise the check is sent with this activity as the callback and the dialog is
            // closed.
            pwdDialog = DialogUtil.showCancelPublishDialog(BindingPhoneActivity.this, R.string.input_pwd,
                    R.string.commit, R.string.cancel, false, new DialogUtil.ConfirmCallback () {
                        @Override
                        public void onSure() {
                            String pwd = ((EditText) pwdDialog.findViewById(R.id.input)).getText().toString();
                            if (!TextUtils.isEmpty(pwd.trim())) {
                                showLoading();
                                DataService.checkPassword(pwd, BindingPhoneActivity.this, DatabaseRequestType.CheckUserPwd);
                                pwdDialog.dismiss();
                            } else {
                                showToast(R.string.input_empty_check_pwd);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
		}
	}

    /**
     * 监听密码检验接口
     */
    @Override
    public void onResponse(BaseData baseData) {
        // A pass reveals the form and sets pwdChecked; code 10187 shows the wrong-password toast;
        // other failures add nothing here beyond what handleResponse does.
        if (baseData != null) {
            if(RequestHelper.handleResponse(BindingPhoneActivity.this, baseData, false)){
                bindingScrollView.setVisibility(View.VISIBLE);
                changeBindingLayout.setVisibility(View.GONE);
                pwdChecked = true;
            } else if (baseData.getCode() == 10187) {
                showToast(R.string.pwd_input_error);
            }
            loadingDialog.dismiss();
        }
    }

	/**
	 * 获取短信成功
	 */
	public void onCodeSent(Object obj) {
		showToast(R.string.sms_send_ok);
	}

	/**
	 * 请求短信验证码
	 */
	public void requestSmsCode(String sign) {
		codeCallback = new CodeResponseListener();
		// RequestSigner combines the dialog's sign with timestamp and nonce, and both raw values
		// are sent along with the signature.
		DataService.sendSmsCode(phone, timestamp, RequestSigner.getInstance().sign(timestamp, nonce, sign),
								nonce, codeCallback, DatabaseRequestType.Code, null);

	}

	/**
	 * 显示loading
	 */
	public void showLoading() {
		showDialog();
	}

	/**
	 * 隐藏loading
	 */
	public void dismissLoading() {
		// The null check covers calls made before any loading dialog was shown.
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
	}

	/**
	 * 获取验证码失败
	 */
	public void onCodeFailed(String str) {
		// Stops and resets the countdown started on confirm, then shows the message that
		// getMsgForCode gives for the code string.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer.reset();
		}
		VerifyDialog.getInstance().showResult(getMsgForCode(str));
	}

	/**
	 * 绑定手机号成功
	 */
	public void onBindSuccess(Object object) {
		dismissLoading();
		showToast("绑定手机成功");
		// Updates the cached login model with the number read again from the edit box, sets
		// phone-auth status to "1", and saves it through setLoginModel with true.
		LoginModel loginInfo = UserManager.getInstance().getLoginModel();
		loginInfo.setUserphone(phoneEdit.getText().toString().trim());
		loginInfo.setAuth_phone_status("1");// 是否通过手机认证
		UserManager.getInstance().setLoginModel(loginInfo, true);
	}

	/**
	 * 绑定手机号失败
	 */
	public void onBindFailed(Object object) {
		String str = "";
		// Only an Integer is turned into a code string, so code 10187 becomes "10187"; any other
		// object leaves an empty string for getMsgForCode.
		if (object instanceof Integer) {
			str = object + "";
		}
		dismissLoading();
		showToast(getMsgForCode(str));
	}

	/**
	 * 发送绑定手机号码的请求
	 */
	public void bindPhone() {
		showLoading();
		ApiParams params = new ApiParams();
		params.with("phone", phone).with("userid", UserManager.getInstance().getUserId())
				.with("project", AppConfig.prefKeyBase).with("code", codeEdit.getText().toString().trim());

		bindCallback = new BindResponseListener();
		// Sends the phone field and the trimmed code; the Bind request type lets cancelRequests
		// stop it.
		DataService.bindPhone(phone,codeEdit.getText().toString().trim(), bindCallback,
				DatabaseRequestType.Bind);
	}

	/**
	 * 检查输入数据
	 */
	public void requestVerification(String phone, final int type) {
		// Checks run in order: network, non-empty, mobile format, then exactly 11 characters. The
		// first check that fails shows its toast and stops, so a 10-digit number gets the
		// wrong-number toast.
		if (NetworkUtils.isNetworkAvailable(this)) {
			if (!"".equals(phone) && phone.length() != 0) {
				if (ValidateUtil.isChinaMobile(phone) && phone.length() == 11) {
					if (type == 0) {// 浮层
						// Type 0 opens the verification dialog with the same timestamp and nonce;
						// only on confirm is the code requested and the countdown started.
						VerifyDialog.getInstance().showVerifyDialog(BindingPhoneActivity.this, timestamp, nonce,
								new VerifyDialog.VerifyCallback() {
									@Override
									public void onConfirm(String sign) {
										requestSmsCode(sign);
										if (countDownTimer == null) {
											// The countdown runs 60000 ms in 1000 ms ticks on
											// sendCodeButton, which gives 60 ticks.
											countDownTimer = new SmsCountDownTimer(60000L, 1000L,
													sendCodeButton, null);
										}
										countDownTimer.start();

									}

									@Override
									public void onCancel() {

									}
								});
					} else if (type == 1) {
						bindPhone();
					}
				} else {
					showToast(getResources().getString(R.string.input_right_phone));
				}
			} else {
				showToast(getResources().getString(R.string.input_phone));
			}
		} else {
			showToast(getResources().getString(R.string.no_net));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding_phone);
		// bindViews must run first, because setupViews uses the fields it fills.
		bindViews();
		setupViews();
	}

	@Override
	public void setStatistical() {

	}

	private void bindViews() {
        bindingScrollView = (ScrollView) findView(R.id.layout_binding);
        titleView = (TitleViewWithBack) findView(R.id.titlebar_binding);
		phoneEdit = (EditText) findView(R.id.bindinng_username_et);
		bindButton = (RelativeLayout) findView(R.id.bindinng_btn);
		sendCodeButton = (TextView) findView(R.id.bindinng_code_button);
		codeEdit = (EditText) findView(R.id.bindinng_code_et);
		bindButtonText = (TextView) findView(R.id.bindinng_btn_tv);
        changeBindingLayout = (RelativeLayout) findView(R.id.layout_change_binding);
		currentMobileText = (TextView) findView(R.id.current_bind_mobile);
		changeBindButton = (Button) findView(R.id.btn_change_bind);
		integralText = (TextView) findView(R.id.tv_add_integral);
	}

	/**
	 * On success it closes the verification dialog and shows the sent toast. A failure that is not
	 * intermediate resets the countdown and shows the error, and null or intermediate responses
	 * are ignored.
	 */
	public class CodeResponseListener implements ResponseCallback {
		@Override
		public void onResponse(BaseData baseData) {
			if (RequestHelper.handleResponse(BindingPhoneActivity.this, baseData, false) && null != baseData) {
				VerifyDialog.getInstance().dismissDialog();
				onCodeSent(baseData.getData());
			} else if (baseData != null && !baseData.isIntermediate()) {
				onCodeFailed(baseData.getCode() + "");
			}
		}

	}

	/**
	 * On success it saves the new number, then takes the change or first-bind path and finishes. A
	 * failure that is not intermediate shows the code's message.
	 */
	public class BindResponseListener implements ResponseCallback {
		@Override
		public void onResponse(BaseData baseData) {
			if (RequestHelper.handleResponse(BindingPhoneActivity.this, baseData, false) && null != baseData) {
                onBindSuccess(baseData.getData());

                // The change path broadcasts the change action, clears the session and web cache,
                // notifies login listeners, and opens the success screen with the new number.
                if (pwdChecked == true) {
                    Intent intent=new Intent();
                    intent.setAction("ACTOIN_BIND_PHONE_CHANGE_BIND");
                    sendBroadcast(intent);

                    LoginDispatcher.clearSession(BindingPhoneActivity.this);
                    AppNavigator.clearWebCache(BindingPhoneActivity.this);
                    UserManager.getInstance().notifyLogin();
                    String message = phoneEdit.getText().toString().trim();
                    ChangeBindingSuccessActivity.start(BindingPhoneActivity.this, message);
				} else {
					showToast(R.string.add_integral_50);

					// 获取用户信息,完善信息引导
					String loginId = UserManager.getInstance().getUserId();
					// The per-user key shows the completion guide at most once per user id while
					// the stored flag lasts: the flag is set to true before the launch, and the
					// launch also needs a completeness value other than -1.
					String completeKey = loginId + "_complete_info";
					boolean completeinfo = (Boolean) SharedPrefs.get(completeKey, false);
                    if (!completeinfo) {
                        SharedPrefs.put(completeKey, true);
                        int number = UserManager.getInstance().getProfileCompleteness();
                        if (number != -1) {
                            CompleteInfoActivity.launch(BindingPhoneActivity.this, "login", number);
                        }
                    }
				}
                finish();

            } else if (baseData != null && !baseData.isIntermediate()) {
				onBindFailed(baseData.getCode());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null)
			countDownTimer.cancel();
		// Stops any pending bind and code requests, so their listeners do not act after the screen
		// is gone.
		cancelRequests();
	}

	/**
	 * 取消请求
	 */
	private void cancelRequests() {
		DataService.cancelRequest(DatabaseRequestType.Bind);
		DataService.cancelRequest(DatabaseRequestType.Code);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed, so only the title buttons or a finished flow leave this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
