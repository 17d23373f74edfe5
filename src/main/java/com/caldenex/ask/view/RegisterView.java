/*
 * Builds the phone registration screen from an inflated layout and handles every tap on it through
 * one click listener. The constructor prefills the phone field from the device number, or hides
 * the register and one-key buttons when no usable number is found. Form registration checks the
 * phone, password and code before starting a RegisterTask. One-key registration reads the device
 * number and generates a password instead. The phone, password, codeEdit and loadingDialog fields,
 * with the static helpers, are what the RegisterHelper, RegisterTask and SendCodeTask objects can
 * reach through the instance they receive.
 */
package com.caldenex.ask.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.activity.StatementActivity;
import com.caldenex.ask.util.LoadingDialog;
import com.caldenex.ask.util.UiState;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.device.DeviceInfo;

import java.security.SecureRandom;
import java.util.Locale;

public class RegisterView implements View.OnClickListener {
	Activity activity;
	private View rootView;
	RegisterHelper registerHelper;
	private EditText phoneEdit;
	private EditText passwordEdit;
	EditText codeEdit;
	private TextView titleText;
	private TextView oneKeyRegisterText;
	TextView getCodeButton;
	private ImageView showPasswordIcon;
	private ImageView hidePasswordIcon;
	private LinearLayout loginLayout;
	private LinearLayout registerLayout;
	private TextView switchToLoginText;
	private TextView registerButton;
	OnRegisterLinster listener;
	/**
	 * Created lazily by showLoadingDialog and reset to null by dismissLoadingDialog, so a show
	 * after a dismissal builds a new dialog.
	 */
	LoadingDialog loadingDialog = null;
	private TextView oneKeyButton;
	/**
	 * Starts true. The show/hide icon pair toggles it, and form registration is refused while it
	 * is false.
	 */
	private boolean agreementChecked = true;
	/**
	 * Set from the device number in the constructor and on the one-key path, and from the text
	 * field when the register or code button is tapped.
	 */
	String phone;
	/**
	 * Set only when registration starts, either from the field or as a generated eight-digit
	 * string.
	 */
	String password;

	public RegisterView(Activity activity) {
		this.activity = activity;
		// Inflating with a null parent means the root's layout_ attributes only take effect once
		// the caller adds getView() to a container.
		rootView = LayoutInflater.from(activity).inflate(R.layout.view_registercodelogin, null);
		registerHelper = new RegisterHelper(this);
		loginLayout = (LinearLayout) rootView.findViewById(R.id.login_layout);
		registerLayout = (LinearLayout) rootView.findViewById(R.id.register_layout);
		phoneEdit = (EditText) rootView.findViewById(R.id.phone_number);
		passwordEdit = (EditText) rootView.findViewById(R.id.password);
		codeEdit = (EditText) rootView.findViewById(R.id.verify_code);
		titleText = (TextView) rootView.findViewById(R.id.agreement_title);
		oneKeyRegisterText = (TextView) rootView.findViewById(R.id.one_key_register_button);
		getCodeButton = (TextView) rootView.findViewById(R.id.verify_code_button);
		showPasswordIcon = (ImageView) rootView.findViewById(R.id.show_password_icon);
		hidePasswordIcon = (ImageView) rootView.findViewById(R.id.hide_password_icon);
		switchToLoginText = (TextView) rootView.findViewById(R.id.switch_to_login);
		registerButton = (TextView) rootView.findViewById(R.id.register_button);
		oneKeyButton = (TextView) rootView.findViewById(R.id.one_key_button);
		oneKeyRegisterText.setOnClickListener(this);
		showPasswordIcon.setOnClickListener(this);
		hidePasswordIcon.setOnClickListener(this);
		titleText.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		oneKeyButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		switchToLoginText.setOnClickListener(this);
		DeviceInfo deviceInfo = new DeviceInfo(activity);
		phone = deviceInfo.getPhoneNumber();
		
		String phones = phone+"++";
		// A null, empty or "0" number counts as unavailable: both registration buttons are hidden
		// and the phone field stays blank.
		if (phone == null || "".equals(phone) || "0".equals(phone)) {
			registerButton.setVisibility(View.GONE);
			oneKeyButton.setVisibility(View.GONE);
		} else {
			// Keeps the last 11 characters, so a 13-digit number with a two-digit prefix loses its
			// first two digits. Shorter numbers are used as they are.
			if (phone.length() >= 11) {
				phone = phone.substring(phone.length() - 11, phone.length());
			}
			phoneEdit.setText(phone);
		}
	}

	// Shows the given text as a centered short toast
	static void showToast(RegisterView view, String message) {
		Toast toast = Toast.makeText(view.activity, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The dialog is dismissed only while UiState.isActive is set and it is showing, but the
	 * reference is cleared in every case once a dialog exists.
	 */
	static void dismissLoadingDialog(RegisterView view) {
		if (view.loadingDialog != null) {
			if (UiState.isActive && view.loadingDialog.isShowing()) {
				view.loadingDialog.dismiss();
			}
			view.loadingDialog = null;
		}
	}

	/**
	 * Same centered short toast as showToast, but always with the register_tip string resource.
	 */
	static void showRegisterTip(RegisterView view) {
		Toast toast = Toast.makeText(view.activity, R.string.register_tip, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Reuses an existing dialog, so repeated calls show the same instance until it is dismissed.
	 */
	static void showLoadingDialog(RegisterView view) {
		if (view.loadingDialog == null) {
			view.loadingDialog = LoadingDialog.create(view.activity);
		}
		view.loadingDialog.show();
	}

	public final View getView() {
		return rootView;
	}

	public final void setOnRegisterListener(OnRegisterLinster listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.one_key_register_button:
			StatService.onEvent(activity, "LoginActivitySate", "注册-注册");
			// All three fields are read fresh on every tap. Phone and password are kept in fields;
			// the code stays local.
			phone = phoneEdit.getText().toString();
			password = passwordEdit.getText().toString();
			String code = codeEdit.getText().toString();
			// 判断手机号和密码是否填写正确
			Boolean check = false;
			// Checks run in order and stop at the first failure: empty phone or password, phone
			// not 11 characters, password under 6, code not 6. For example, an 11-digit phone with
			// password "abc12" fails at the password check whatever the code is.
			if (phone.equals("") || password.equals("")) {
				Toast.makeText(activity, activity.getString(R.string.login_phone_password_error), Toast.LENGTH_SHORT).show();
				check = false;
			} else if (!isValidPhone(phone)) {
				StatService.onEvent(activity, "phoneNumberError", "");
				Toast.makeText(activity, activity.getString(R.string.invalid_phone), Toast.LENGTH_SHORT).show();
				check = false;
			} else if (password.length() < 6) {
				StatService.onEvent(activity, "passwordError", "");
				Toast.makeText(activity, activity.getString(R.string.password_length_error), Toast.LENGTH_SHORT).show();
				check = false;
			} else if (code.length() != 6) {
				Toast.makeText(activity, "请输入六位验证码", Toast.LENGTH_SHORT).show();
				check = false;
			} else {
				check = true;
			}
			// Input that passes still needs agreementChecked and a live connection before a
			// RegisterTask starts, and each refusal shows a toast.
			if (check) {
				if (agreementChecked) {
					NetworkChecker checker = new NetworkChecker(activity);
					if (checker.isConnected()) {
						new RegisterTask(this).execute("");
					} else {
						Toast toast = Toast.makeText(activity, R.string.str_networknull, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else {
					Toast toast = Toast.makeText(activity, "请先勾选《使用条款和隐私政策》", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
			break;
		case R.id.verify_code_button:
			StatService.onEvent(activity, "LoginActivitySate", "注册-获取验证码");
			NetworkChecker checker = new NetworkChecker(activity);
			if (checker.isConnected()) {
				// Only the phone is checked here, so a code can be requested while the password is
				// still empty.
				phone = phoneEdit.getText().toString();
				if (phone.equals("") || !isValidPhone(phone)) {
					Toast toast1 = Toast.makeText(activity, "手机号格式不正确", Toast.LENGTH_SHORT);
					toast1.setGravity(Gravity.CENTER, 0, 0);
					toast1.show();
				} else {
					new SendCodeTask(this).execute("");
				}
			} else {
				Toast toast = Toast.makeText(activity, R.string.str_networknull, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		// The two icons swap visibility, and this pair is also what sets agreementChecked: false
		// from the show icon, true from the hide icon.
		case R.id.show_password_icon:
			showPasswordIcon.setVisibility(View.GONE);
			hidePasswordIcon.setVisibility(View.VISIBLE);
			agreementChecked = false;
			break;
		case R.id.hide_password_icon:
			showPasswordIcon.setVisibility(View.VISIBLE);
			hidePasswordIcon.setVisibility(View.GONE);
			agreementChecked = true;
			break;
		case R.id.agreement_title:
			Intent intent = new Intent(activity, StatementActivity.class);
			activity.startActivity(intent);
			break;
		// switch_to_login and register_button flip between the two layouts, leaving exactly one of
		// them visible.
		case R.id.switch_to_login:
			registerLayout.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.register_button:
			registerLayout.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			break;
		case R.id.one_key_button:
			StatService.onEvent(activity, "LoginActivitySate", "注册-一键注册");
			if (new NetworkChecker(activity).isConnected()) {
				// One-key registration skips every form check. The code field is cleared, and the
				// password is 8 random digits, which the login form is filled with on success.
				DeviceInfo info = new DeviceInfo(activity);
				phone = info.getPhoneNumber();
				// Here the device number only has to be non-null and at least 6 characters.
				// Numbers of 6 to 10 characters pass unchanged, unlike the 11-character check on
				// the form path.
				if (phone == null || phone.length() < 6) {
					Toast.makeText(activity, activity.getString(R.string.invalid_phone), Toast.LENGTH_SHORT).show();
					break;
				}
				if (phone.length() >= 11) {
					phone = phone.substring(phone.length() - 11, phone.length());
				}
				codeEdit.setText("");
				// nextInt(100000000) gives 0 to 99999999, and %08d pads with leading zeros, so 42
				// becomes "00000042". Locale.US keeps the digits ASCII.
				password = String.format(Locale.US, "%08d", new SecureRandom().nextInt(100000000));
				new RegisterTask(this).execute("");
			} else {
				Toast toast = Toast.makeText(activity, R.string.str_networknull, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		}
	}

	/**
	 * Only the length is checked, so any 11-character string passes whether or not it is all
	 * digits.
	 */
	private static boolean isValidPhone(String phoneNumber) {
		return phoneNumber != null && phoneNumber.length() == 11;
	}

	public interface OnRegisterLinster {
		void onRegister(String mobile, String password);
	}
}
