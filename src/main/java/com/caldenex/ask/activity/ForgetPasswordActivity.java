/*
 * Drives a two-step password reset screen: the user enters an 11-character phone number to request
 * a code, then enters and confirms a new password of at least six characters to submit the reset.
 * Button clicks check the input on the device and then start SendCodeTask2 or ResetPasswordTask.
 * The codeSent flag records which step is active, so the title-bar back button and the hardware
 * back key both return to the phone step before leaving for LoginActivity. Static helpers take the
 * activity as a parameter and handle toasts, the loading dialog and the navigation after a reset.
 * saveUserSession stores the new credentials once a response carries a nonzero user id.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.AppState;
import com.caldenex.ask.util.LoadingDialog;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;
import com.caldenex.stat.StatHelper;

import org.json.JSONObject;

public class ForgetPasswordActivity extends Activity implements
		View.OnClickListener {

	private TextView submitButton;
	private View backButton;
	private EditText phoneInput;
	private TextView getCodeButton;
	private EditText confirmPasswordInput;
	private EditText newPasswordInput;

	EditText codeInput;

	String phone;
	TextView hintView;
	String newPassword;

	TextView loginLink;
	View phoneStep;
	View codeStep;
	/**
	 * Countdown bound to this activity; the back paths in onClick and onKeyDown cancel it.
	 */
	CodeCountdown countDownTimer;
 
	/** 标示是否收到验证码 */
	private boolean codeSent = false;

	LoadingDialog loadingDialog = null;

	/**
	 * Set true in onResume and false in onStop; dismissLoadingDialog calls dismiss only while it
	 * is true.
	 */
	boolean resumed;

	/**
	 * Always drops the dialog reference, but dismisses the dialog only when the activity is
	 * resumed and the dialog is showing. A later showLoadingDialog then creates a fresh dialog.
	 */
	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			if (resumed && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = null;
		}
	}

	static void showToast(ForgetPasswordActivity activity, String message) {
		Toast toast = Toast.makeText(activity.getApplicationContext(),
				message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Parses the string form of data as a JSON object and reads "userid"; optLong yields 0 when
	 * the key is missing or not numeric, and 0 counts as failure. On success it stores the phone
	 * and newPassword set by the click handlers, marks the session logged in with the password
	 * remembered and login type 1, and persists it. Malformed JSON is caught and also returns
	 * false.
	 */
	final boolean saveUserSession(Object data) {
		boolean result = true;
		try {
			
			long userId = new JSONObject(data.toString()).optLong("userid");
			if (userId != 0) {
				
				UserSession.setUserId(userId);
				UserSession.setPhone(phone);
				UserSession.setPassword(newPassword);
				UserSession.setLoggedIn(true);
				UserSession.setRememberPassword(true);
				UserSession.setLoginType(1L);
				UserSession.save();
				

			} else {
				result = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	static void showDefaultToast(ForgetPasswordActivity activity) {
		Toast toast = Toast.makeText(activity.getApplicationContext(),
				R.string.network_unavailable, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Reuses an existing dialog, so repeated calls show the same instance until
	 * dismissLoadingDialog clears it.
	 */
	static void showLoadingDialog(ForgetPasswordActivity activity) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = LoadingDialog.create(activity);
		}
		activity.loadingDialog.show();
	}

	// Opens the page that led to the login flow
	static void goToNextPage(ForgetPasswordActivity activity) {
		// Only the plus and consultask branches finish this activity; for ChangePassword and the
		// default branch the reset screen stays on the back stack. The default branch also sets
		// AppState.fromForgetPassword before it opens LoginActivity.
		if (MyApplication.getLoginSource().equals("plus")) {
			Intent intent = new Intent();
			intent.setClass(activity, PlusAskActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (MyApplication.getLoginSource().equals("consultask")) {
			Intent intent = new Intent();
			intent.setClass(activity, ConsultAskActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (MyApplication.getLoginSource().equals("ChangePassword")) {
			Intent intent = new Intent();
			intent.setClass(activity, ChangePasswordActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			AppState.fromForgetPassword = true;
			activity.startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// From the code step, back only swaps the two layouts. From the phone step it opens
		// LoginActivity, hides the keyboard and finishes. The countdown is cancelled in both
		// cases.
		if (id == R.id.action_back) {
			if (codeSent) {
				codeStep.setVisibility(View.GONE);
				phoneStep.setVisibility(View.VISIBLE);
				codeSent = false;
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(newPasswordInput.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
				finish();
			}
			if (countDownTimer != null) {
				countDownTimer.cancel();
			}

		} else if (id == R.id.login) {
			// Requests a code again after a connectivity check, using the phone value kept from
			// the last send.
			NetworkChecker checker = new NetworkChecker(this);
			if (checker.isConnected()) {
				new SendCodeTask2(this).execute("");
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						R.string.prompt_network_error, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

		} else if (id == R.id.send_sms_message_tv) {
			// Only the length is checked. Example: an empty field gives the empty-phone prompt,
			// "1380013800" (10 characters) gives the invalid prompt, and any 11-character text
			// passes.
			phone = phoneInput.getText().toString();
			boolean result;
			if (phone.equals("")) {
				Toast toast = Toast.makeText(getApplicationContext(),
						R.string.prompt_mobilephone_empty, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				result = false;
			} else if (phone.length() == 11) {
				result = true;
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						R.string.prompt_mobilephone_invalid, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				result = false;
			}
			if (result) {
				new SendCodeTask2(this).execute("");
				// Set as soon as the task starts, so back navigation treats the user as being on
				// the code step even before the task completes.
				codeSent = true;
			}

		} else if (id == R.id.reset_password_tv) {
			boolean result = true;

			// Length 0 gives the invalid prompt and lengths 1 to 5 give the too-short prompt. For
			// example, "abc12" fails, while "abc123" moves on to the match check.
			if (newPasswordInput.length() == 0) {
				Toast toast = Toast.makeText(getApplicationContext(),
						R.string.prompt_password_invalid, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				result = false;

			} else if (newPasswordInput.length() > 0
					&& newPasswordInput.length() < 6) {
				Toast toast = Toast.makeText(getApplicationContext(),
						R.string.prompt_password_too_short, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				result = false;
			}
			if (result) {
				if (confirmPasswordInput.getText().toString()
						.equals(newPasswordInput.getText().toString())) {
					// newPassword is saved only after both fields match, because saveUserSession
					// later stores it.
					newPassword = confirmPasswordInput.getText().toString();
					result = true;
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							R.string.prompt_password_not_match,
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					result = false;
				}
			}
			if (result) {
				new ResetPasswordTask(this).execute("");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		new TitleBar(this, R.string.label_title_forget);
		backButton = findViewById(R.id.action_back);
		backButton.setOnClickListener(this);

		countDownTimer = new CodeCountdown(this);
		submitButton = (TextView) findViewById(R.id.reset_password_tv);
		submitButton.setOnClickListener(this);
		getCodeButton = (TextView) findViewById(R.id.send_sms_message_tv);
		getCodeButton.setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.forget_password_input);

		phoneStep = findViewById(R.id.forget_password_layout);
		codeStep = findViewById(R.id.reset_password_layout);

		newPasswordInput = (EditText) findViewById(R.id.reset_password_input);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input);
		codeInput = (EditText) findViewById(R.id.reset_password_code_input);

		loginLink = (TextView) findViewById(R.id.login);
		if (loginLink != null) {
			loginLink.setOnClickListener(this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the back button but always consumes the key by returning true. Unlike onClick,
		// it cancels the countdown only when leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (codeSent) {
				codeStep.setVisibility(View.GONE);
				phoneStep.setVisibility(View.VISIBLE);
				codeSent = false;
			} else {
				startActivity(new Intent(this, LoginActivity.class));
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When a view has focus, a touch hides the keyboard and returns that result instead of
		// passing the event to super.
		if (getCurrentFocus() == null) {
			return super.onTouchEvent(event);
		}
		return ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
	}

	String pageName = "";

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
		// The page-end event is named by the location params followed by pageName, which onResume
		// resets.
		MyApplication.onPagePaused();
		StatHelper
				.onPageEnd(MyApplication.getLocationParams() + pageName);
	}

	@Override
	public void onResume() {
		resumed = true;
		StatService.onResume(this);
		super.onResume();
		StatHelper.onPageStart(this);
		pageName = "";
	}

	@Override
	public void onStop() {
		// Dismisses the dialog before resumed is cleared, because dismissLoadingDialog checks that
		// flag.
		dismissLoadingDialog();
		resumed = false;
		super.onStop();
	}

}
