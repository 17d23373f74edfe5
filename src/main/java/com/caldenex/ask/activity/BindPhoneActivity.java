/*
 * Phone binding screen. The first button requests a verification code for the entered number, and
 * the second submits the number with the code; each runs a background task built with this
 * activity. Both buttons check the input length before starting anything, and failures show a
 * centred toast. VerifyCodeTimer, UserApi, BindPhoneApi and the loading dialog are created in
 * onCreate for the tasks and watchers to use.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.ask.data.BindPhoneApi;
import com.caldenex.ask.data.UserApi;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.LoadingDialog;
import com.caldenex.ask.util.TitleBar;

/**
 * 
 * description:绑定手机页面
 *
 */
public class BindPhoneActivity extends Activity implements View.OnClickListener {
	EditText phoneInput;// 手机内输入框
	EditText codeInput;// 验证码输入框

	TextView getCodeButton;
	TextView submitButton;

	/**
	 * Refreshed from the input on every click, before any task starts.
	 */
	String phoneNumber;// 手机号
	String verifyCode;// 验证码

	UserApi userApi; // 用户接口
	BindPhoneApi bindApi; // 绑定手机号接口

	VerifyCodeTimer codeTimer;// 验证码计时器
	LoadingDialog loadingDialog = null; // 加载对话框

	/**
	 * description: 创建该activity
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_phone_activity_layout);

		new TitleBar(this, R.id.title_bar, "绑定手机号");
		new BackButtonBinder(this, R.id.search_back_btn);

		codeTimer = new VerifyCodeTimer(this);// 计时器
		userApi = new UserApi(this); // 用户接口
		bindApi = new BindPhoneApi(this);// 绑定手机
		loadingDialog = LoadingDialog.getInstance(this); // 加载对话框

		phoneInput = (EditText) findViewById(R.id.bind_phone_number);
		codeInput = (EditText) findViewById(R.id.bind_phone_validate_code);
		getCodeButton = (TextView) findViewById(R.id.bind_phone_get_code);
		submitButton = (TextView) findViewById(R.id.bind_phone_submit);

		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Both inputs get text watchers that are given this activity.
		phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));

		codeInput.addTextChangedListener(new VerifyCodeWatcher(this));
	}

	/**
	 *  获取验证码或者提交事件处理
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bind_phone_get_code:
			phoneNumber = phoneInput.getText().toString();

			// An empty number and a wrong length get different messages. For example, "138" is
			// rejected for length, while any 11-character text is accepted.
			if (!phoneNumber.equals("")) {
				if (phoneNumber.length() == 11) {

					GetVerifyCodeTask getCodeTask = new GetVerifyCodeTask(this);

					getCodeTask.execute("");
				} else {
					Toast tempToast = Toast.makeText(this, "请输入正确的手机号",
							Toast.LENGTH_SHORT);
					tempToast.setGravity(Gravity.CENTER, 0, 0);
					tempToast.show();
				}
			} else {
				Toast tempToast = Toast.makeText(this, "请输入手机号",
						Toast.LENGTH_SHORT);
				tempToast.setGravity(Gravity.CENTER, 0, 0);
				tempToast.show();
			}
			break;

		case R.id.bind_phone_submit:

			phoneNumber = phoneInput.getText().toString();
			verifyCode = codeInput.getText().toString();

			// Submit checks only lengths: exactly 11 characters for the phone and exactly 6 for
			// the code. An empty phone field gets the wrong-number message here.
			if (phoneNumber.length() == 11) {
				if (verifyCode.length() == 6) {
					BindPhoneTask bindPhoneTask = new BindPhoneTask(this);
					bindPhoneTask.execute("");
				} else {
					Toast tempToast = Toast
							.makeText(this, "请输入正确的验证码",
									Toast.LENGTH_SHORT);
					tempToast.setGravity(Gravity.CENTER, 0, 0);
					tempToast.show();
				}
			} else {
				Toast tempToast = Toast.makeText(this, "请输入正确的手机号",
						Toast.LENGTH_SHORT);
				tempToast.setGravity(Gravity.CENTER, 0, 0);
				tempToast.show();
			}
			break;
		}
	}

}
