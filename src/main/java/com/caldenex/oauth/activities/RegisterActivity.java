/*
 * Registers a new account from a phone number, an SMS code and a password. Getting a code first
 * checks the network and the phone number, then shows a verification dialog. Confirming the dialog
 * sends a signed code request and starts a 60-second countdown on the code button. SmsCodeCallback
 * closes the dialog on success, or stops the countdown and shows the error inside the dialog.
 * Registering checks the password locally, then calls DataService.register. RegisterCallback
 * builds a LoginModel from the reply and returns it to the caller with RESULT_OK. One timestamp
 * and nonce, fixed in initUi, are shared by the dialog and the request signature.
 */
package com.caldenex.oauth.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.R;
import com.caldenex.oauth.listener.LoginDispatcher;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.model.entity.RegisterEntity;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.service.constant.AppConfig;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.NavigationUtil;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.RequestSigner;
import com.caldenex.oauth.util.SmsCountDownTimer;
import com.caldenex.oauth.util.ValidateUtil;
import com.caldenex.oauth.util.VerifyDialog;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.Random;

/**
 * 注册界面
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both values are filled once per activity instance in initUi. The same pair is then given to
     * VerifyDialog and used in RequestSigner.sign for every code request.
     */
    private String timestamp = "";
    private String nonce = "";

    private EditText usernameInput;
    private EditText codeInput;
    private EditText passwordInput;
    private TextView getCodeButton;
    private TextView agreementText;       //协议
    private TextView registerButtonText;
    private RelativeLayout registerButton;
    private TitleViewWithBack titleBar;
    /**
     * Created on the first dialog confirm and reused for later requests. onDestroy cancels it.
     */
    private SmsCountDownTimer countDownTimer;
    private SmsCodeCallback smsCodeCallback;
    private RegisterCallback registerCallback;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        statistical = "p_login_reg";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化界面
        setContentView(R.layout.activity_register);
        initViews();
        initUi();
    }

    private void initViews() {
        usernameInput = (EditText) findView(R.id.mEditText_username);
        getCodeButton = (TextView) findView(R.id.get_code_btn);
        codeInput = (EditText) findView(R.id.mEditText_code);
        passwordInput = (EditText) findView(R.id.mEditText_pwd);
        agreementText = (TextView) findView(R.id.mTextView_agreement);
        registerButtonText = (TextView) findView(R.id.register_btn_tv);
        registerButton = (RelativeLayout) findView(R.id.register_btn);
        //titlebar
        titleBar = (TitleViewWithBack) findView(R.id.title_bar);
    }

    /**
     * 初始化UI
     */
    public void initUi() {
        titleBar.setTitleText(R.string.register);
        titleBar.setRightBtnVisibility(View.GONE);

        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);

        agreementText.setText(AppConfig.userAgreement);

        setButtonClicked(usernameInput, codeInput, passwordInput, registerButtonText, registerButton);

        // The empty checks stop these values from being regenerated, so they stay fixed for the
        // life of the instance.
        if (TextUtils.isEmpty(timestamp)) {
            //时间戳
            timestamp = "" + System.currentTimeMillis();
        }
        if (TextUtils.isEmpty(nonce)) {
            //随机数
            nonce = "" + Math.abs(new Random().nextInt());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        //取消网络请求
        DataService.cancelRequest(DatabaseRequestType.Code);
        DataService.cancelRequest(DatabaseRequestType.Register);
    }

    /**
     * 请求注册号码的验证码
     *
     * @param validateCode 验证码
     */
    public void sendVerificationCode(String validateCode) {
        // The signature covers the shared timestamp, the nonce and the code typed into the verify
        // dialog. A new callback object is made for each request.
        smsCodeCallback = new SmsCodeCallback();
        DataService.requestVerifyCode(usernameInput.getText().toString().trim(), timestamp, RequestSigner.getInstance().sign(timestamp, nonce, validateCode), nonce,
                smsCodeCallback, DatabaseRequestType.Code, null);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.get_code_btn) {
            requestSmsCode(usernameInput.getText().toString().trim());

        } else if (i == R.id.register_btn) {
            // Called on every register tap, before the password check and whether or not it
            // passes.
            LoginDispatcher.startLogin(this, "b_login_reg_regbutton");
            // Only the password is checked here. The phone and the SMS code go to the server as
            // typed, after trimming.
            if (ValidateUtil.isValidPassword(passwordInput.getText().toString().trim())) {
                register();
            } else {
                showToast(getResources().getString(R.string.password_style_f));
            }

        } else if (i == R.id.mTextView_agreement) {
            NavigationUtil.openUrl((Context) this, "http://mobile.example/index.php?r=order/disclaimer");
        }

    }


    public void requestSmsCode(String phone) {
        // The checks run in order: network, then empty input, then format. The first one that
        // fails shows its toast and stops the request.
        if (!NetworkUtils.isNetworkAvailable(RegisterActivity.this)) {
            showToast(getResources().getString(R.string.no_net));
            return;
        }
        if ("".equals(phone) || phone.length() == 0) {
            showToast(getResources().getString(R.string.input_phone));
            return;
        }
        // Both tests must pass. Input with 10 digits, for example, fails the length test whatever
        // isChinaMobile returns.
        if (!ValidateUtil.isChinaMobile(phone) || phone.length() != 11) {
            showToast(getResources().getString(R.string.input_right_phone));
            return;
        }
        VerifyDialog.getInstance().showVerifyDialog(RegisterActivity.this, timestamp, nonce, new VerifyDialog.VerifyCallback() {
            @Override
            public void onConfirm(String validateCode) {
                sendVerificationCode(validateCode);
                // The countdown starts as soon as the dialog is confirmed, before the server
                // replies. SmsCodeCallback cancels and resets it if the request fails.
                if (countDownTimer == null) {
                    countDownTimer = new SmsCountDownTimer(60000L, 1000L, getCodeButton, null);
                }
                countDownTimer.start();
            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * 注册
     */
    public void register() {
        // hideDialog runs only in RegisterCallback and only for a non-null response.
        showDialog();
        String password = passwordInput.getText().toString().trim();
        String validCode = codeInput.getText().toString().trim();
        String telephone = usernameInput.getText().toString().trim();
        registerCallback = new RegisterCallback();
        DataService.register(telephone, validCode, password, registerCallback, DatabaseRequestType.Register);

    }


    /**
     * 注册回调类
     */
    private class RegisterCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {
            if (response != null) {
                hideDialog();
                if (RequestHelper.handleResponse(RegisterActivity.this, response, false)) {
                    showToast(getResources().getString(R.string.register_ok));

                    LoginModel model = new LoginModel();
                    // Assumes the data of a successful response is a RegisterEntity.
                    RegisterEntity obj = (RegisterEntity) response.getData();
                    model.setUserid(obj.getData().getId());
                    model.setUsername(obj.getData().getUsername());
                    model.setPhoto(obj.getData().getPhoto());
                    model.setNickname(obj.getData().getNickname());
                    model.setUserphone(obj.getData().getUserphone());
                    model.setToken(obj.getData().getToken());

                    // The MINE broadcast is sent only when AppConfig.defaultCode is "1".
                    if ("1".equals(AppConfig.defaultCode)) {
                        Intent mIntent = new Intent();
                        mIntent.setAction("com.caldenex.askxywy.MINE");
                        sendOrderedBroadcast(mIntent, null);
                    }
                    // The launching intent is reused as the result, so the caller receives the new
                    // account under the "loginModel" extra.
                    Intent intent = getIntent();
                    intent.putExtra("loginModel", model);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else if (getResources().getString(R.string.repetition_code).equals(String.valueOf(response.getCode()))) {
                    showToast(getResources().getString(R.string.repetition_code_text));
                } else if (getResources().getString(R.string.fail_code).equals(String.valueOf(response.getCode()))) {
                    showToast(getResources().getString(R.string.fail_code_text));
                } else {
                    // Any other failure code shows the no-network message.
                    showToast(getResources().getString(R.string.no_network));
                }
            }
        }
    }


    private class SmsCodeCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData result) {
            if (result != null) {
                if (RequestHelper.handleResponse(RegisterActivity.this, result, false)) {
                    VerifyDialog.getInstance().dismissDialog();
                    showToast(getResources().getString(R.string.sms_send_ok));
                } else {
                    // Intermediate results are ignored. A final failure stops and resets the
                    // countdown, and the message for the code is shown inside the verify dialog.
                    if (!result.isIntermediate()) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer.reset();
                        }
                        VerifyDialog.getInstance().showResult(getMsgForCode(String.valueOf(result.getCode())));
                    }
                }
            }
        }
    }

}
