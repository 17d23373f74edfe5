/*
 * Lets a user set a new login password with a phone number, an SMS code and the new password, in
 * either a change flow or a find flow chosen by the launch title. Pressing the code button checks
 * the phone and, when a user is logged in with a bound phone, requires that same number. It then
 * opens an image-code dialog, and the typed code is signed with a per-screen timestamp and nonce
 * before the SMS request goes out. A countdown on the code button starts with each confirmed
 * request and is reset on a final failure. Submitting checks the password rule, sends phone, code
 * and password, and on success stores the returned token and closes the page.
 */
package com.caldenex.oauth.activities;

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
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.listener.LoginDispatcher;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.DataService;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.oauth.service.network.RequestHelper;
import com.caldenex.oauth.util.NetworkUtils;
import com.caldenex.oauth.util.RequestSigner;
import com.caldenex.oauth.util.SmsCountDownTimer;
import com.caldenex.oauth.util.ValidateUtil;
import com.caldenex.oauth.util.VerifyDialog;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private TitleViewWithBack titleBar;
    // 用户名（手机号）
    private EditText usernameEdit;

    private TextView getCodeButton; // 获取验证码
    // 验证码
    private EditText codeEdit;
    // 密码
    private EditText passwordEdit;
    // 提交
    private TextView registerButtonText;
    // 提交(复合控件)
    private RelativeLayout registerButton;
    // 倒计时
    private SmsCountDownTimer smsTimer;

    /**
     * Created anew for each confirmed image code; its responses dismiss the dialog on success or
     * reset the countdown on failure.
     */
    private SendCodeResponseListener sendCodeListener;
    // 提交响应回调
    private ChangePasswordResponseListener changePasswordListener;

    // 自动生成时间戳，验证图形验证码使用
    private String timeStamp = "";
    // 随机生成数,验证图形验证码使用
    private String nonce = "";
    // 页面标题
    private String title;
    // 手机号
    private String phone;

    /**
     * 启动修改密码页
     *
     * @param context 跳转入口的Activity实例
     */
    public static void launch(Context context, String title) {
        // The title extra is read back in readIntentExtras and both labels the bar and picks the
        // flow: exactly "找回密码" selects the find flow, and any other value selects the change flow.
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.setClass(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Views must be bound first, and setupViews needs the title that readIntentExtras reads,
        // so this order is required.
        initViews();
        readIntentExtras();
        setupViews();
    }

    @Override
    public void setStatistical() {
        // Sets the statistics tag field inherited from the base class.
        statistical = "p_login_forget_page";
    }

    private void initViews() {
        titleBar = (TitleViewWithBack) findView(R.id.title_bar);
        usernameEdit = (EditText) findView(R.id.mEditText_username);
        getCodeButton = (TextView) findView(R.id.get_code_btn);
        codeEdit = (EditText) findView(R.id.mEditText_code);
        passwordEdit = (EditText) findView(R.id.mEditText_pwd);
        registerButtonText = (TextView) findView(R.id.register_btn_tv);
        registerButton = (RelativeLayout) findView(R.id.register_btn);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
    }

    private void setupViews() {
        titleBar.setTitleText(title);
        titleBar.setRightBtnVisibility(View.GONE);
        titleBar.setRightImageVisibility(View.GONE);
        getCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        setButtonClicked(usernameEdit, codeEdit, passwordEdit, registerButtonText, registerButton);
        // Timestamp and nonce are made once per screen instance, so every image-code dialog and
        // signature on this page uses the same pair; the empty checks keep a value that is already
        // set.
        if (TextUtils.isEmpty(timeStamp)) {
            timeStamp = "" + System.currentTimeMillis();
        }
        if (TextUtils.isEmpty(nonce)) {
            nonce = "" + Math.abs(new Random().nextInt());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.get_code_btn) { // 获取验证码
            // The trimmed phone is kept in the field because the image-code callback sends it
            // later, after the user confirms the dialog.
            phone = usernameEdit.getText().toString().trim();
            sendSmsCode(phone);
        } else if (id == R.id.register_btn) { // 提交
            // Called with the page tag before the password check, so it runs on every submit
            // press, valid or not.
            LoginDispatcher.startLogin(this, "b_login_forget");
            // The password text must pass the password rule before anything is sent; otherwise
            // only the password_style_f message is shown.
            if (ValidateUtil.isValidPassword(passwordEdit.getText().toString())) {
                submitChange();
            } else {
                showToast(getResources().getString(R.string.password_style_f));
            }
        }
    }

    /**
     * 发起修改登录密码
     */
    public void submitChange() {
        // The loading dialog opened here is closed by hideLoading when the response arrives.
        showDialog();
        final String password = passwordEdit.getText().toString();
        final String code = codeEdit.getText().toString();
        phone = usernameEdit.getText().toString().trim();
        changePasswordListener = new ChangePasswordResponseListener();
        // Flow flag is "2" when the title is exactly "找回密码" and "1" otherwise; the phone is read
        // again here, so whatever number is in the box at submit time is what gets sent.
        if (!title.equals("找回密码")) {
            DataService.changePassword(phone, code, password, changePasswordListener, DatabaseRequestType.Change_password, "1");
        } else {
            DataService.changePassword(phone, code, password, changePasswordListener, DatabaseRequestType.Change_password, "2");
        }
    }

    /**
     * 请求图形验证码
     */
    public void showImageCode() {
        // The same timeStamp and nonce go to the dialog and, in onConfirm, to the signer together
        // with the typed image code.
        VerifyDialog.getInstance().showVerifyDialog(ChangePasswordActivity.this,
                timeStamp,
                nonce,
                new VerifyDialog.VerifyCallback() {

                    @Override
                    public void onConfirm(String verifyCodeString) {
                        // An empty entry keeps the dialog open with a prompt and sends nothing.
                        if (TextUtils.isEmpty(verifyCodeString)) {
                            VerifyDialog.getInstance().showResult("请输入图形验证码");
                        } else {
                            // The timer is built once with 60000 ms in total and 1000 ms ticks,
                            // which is 60 ticks, bound to the code button, and it is restarted on
                            // every confirmed entry.
                            if (smsTimer == null) {
                                smsTimer = new SmsCountDownTimer(60000, 1000, getCodeButton, null);
                            }
                            smsTimer.start();
                            sendCodeListener = new SendCodeResponseListener();
                            if (!title.equals("找回密码")) {
                                // The signature covers timeStamp, nonce and the typed image code;
                                // the last argument names the SMS purpose, update_password for the
                                // change flow and find_password when the title is "找回密码".
                                DataService.changePasswordWithSign(phone, timeStamp, RequestSigner.getInstance().sign(timeStamp, nonce, verifyCodeString), nonce,
                                        sendCodeListener, DatabaseRequestType.Change_password, "update_password");// 发送验证码
                            } else {
                                DataService.changePasswordWithSign(phone, timeStamp, RequestSigner.getInstance().sign(timeStamp, nonce, verifyCodeString), nonce,
                                        sendCodeListener, DatabaseRequestType.Change_password, "find_password");// 发送验证码
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 修改密码响应处理
     */
    private class ChangePasswordResponseListener implements ResponseCallback {

        @Override
        public void onResponse(BaseData response) {
            // The loading dialog is closed before anything else is checked, so it closes on every
            // callback, even a null or failed one.
            hideLoading();
            if (response != null) {
                if (RequestHelper.handleResponse(ChangePasswordActivity.this, response, false)) {
                    showToast(R.string.change_password_s);
                    try {
                        // Expects the data to be a JSON string shaped like {"data":{"token":...}};
                        // a parse failure is only logged, and the page still finishes without
                        // storing a token.
                        JSONObject object = new JSONObject((String) response.getData());
                        JSONObject data = object.getJSONObject("data");
                        String token = data.getString("token");
                        UserManager.getInstance().setToken(token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    // Failure codes are compared as strings; five known codes get their own
                    // message, and any other code falls back to change_password_f.
                    String code = String.valueOf(response.getCode());
                    if ("31003".equals(code)) {
                        showToast("手机号码不正确");
                    } else if ("31008".equals(code)) {
                        showToast("验证码错误");
                    } else if ("31005".equals(code)) {
                        showToast("验证码发送太频繁，请稍后再试");
                    } else if ("31058".equals(code)) {
                        showToast("该用户不存在");
                    } else if ("31060".equals(code)) {
                        showToast("手机号没有绑定");
                    } else {
                        showToast(R.string.change_password_f);
                    }
                }
            }
        }

    }

    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        // The inherited loadingDialog may be null, so it is checked before cancel.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode(String phone) {
        // noLogin is true when UserManager has no login model; only a logged-in user is tied to a
        // bound phone.
        boolean noLogin = false;
        LoginModel loginModel = UserManager.getInstance().getLoginModel();
        if (loginModel == null) {
            noLogin = true;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Checks run in order: network, non-empty phone, mobile format, then the bound-phone
            // match, and each failure shows one toast and stops. Example: logged in with bound
            // phone A, typing B gives the bind prompt, while an empty bound phone lets any valid
            // number through.
            if (!"".equals(phone) && phone.length() != 0) {
                if (!ValidateUtil.isChinaMobile(phone)) {
                    showToast(R.string.input_right_phone);
                } else {
                    if (!noLogin) {
                        if (TextUtils.isEmpty(loginModel.getUserphone())) {
                            requestSmsCode();
                        } else {
                            if (!loginModel.getUserphone().equals(usernameEdit.getText().toString().trim())) {
                                showToast("请填写绑定该账户的手机号");
                            } else {
                                requestSmsCode();
                            }
                        }
                    } else {
                        requestSmsCode();
                    }
                }
            } else {
                showToast(getResources().getString(R.string.input_phone));
            }
        } else {
            showToast(R.string.no_net);
        }
    }

    public void requestSmsCode() {
        // The SMS request itself goes out only after the image code is confirmed in the dialog.
        showImageCode();
    }

    /**
     * 收到发送验证码响应
     */
    private class SendCodeResponseListener implements ResponseCallback {

        @Override
        public void onResponse(BaseData response) {
            if (response != null) {
                if (RequestHelper.handleResponse(ChangePasswordActivity.this, response, false)) {
                    // On success the image-code dialog is closed and the countdown keeps running.
                    VerifyDialog.getInstance().dismissDialog();
                    showToast(getResources().getString(R.string.sms_send_ok));
                } else {
                    // Intermediate responses are ignored; on a final failure the countdown is
                    // cancelled and reset, and the message for the code is shown inside the
                    // image-code dialog.
                    if (!response.isIntermediate()) {
                        if (smsTimer != null) {
                            smsTimer.cancel();
                            smsTimer.reset();
                        }
                        VerifyDialog.getInstance().showResult(getMsgForCode(String.valueOf(response.getCode())));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped first, then any requests of the Code and Change_password types
        // are cancelled through DataService.
        if (smsTimer != null) {
            smsTimer.cancel();
        }

        DataService.cancelRequest(DatabaseRequestType.Code);
        DataService.cancelRequest(DatabaseRequestType.Change_password);
    }

}
