/*
 * Base for the app's activities: each instance registers itself in activityStack on creation and
 * builds a loading dialog, reports page views to AnalyticsTracker under the name set by
 * setStatistical, and records a timestamp on every pause. Static helpers finish earlier or all
 * tracked activities and enable a submit button from input fields. Touches outside the focused
 * EditText hide the soft keyboard, toasts reuse one instance, and getMsgForCode turns server codes
 * into messages.
 */
package com.caldenex.askxywy.domain.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.askxywy.util.PreferenceUtil;

public abstract class BaseActivity extends com.caldenex.oauth.activities.BaseActivity {
	/**
	 * One toast is reused, so a new message replaces the visible one instead of queuing behind it.
	 */
	private Toast toast2 = null;
	private int defaultToastDuration = 3000;

	/**
	 * 页面加载时dialog
	 */
	public Dialog loadingDialog;

	@Override
	public void showToast(String msg) {
		if (toast2 == null) {
			toast2 = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		} else {
			toast2.setDuration(Toast.LENGTH_SHORT);
			toast2.setText(msg);
		}
		toast2.setGravity(Gravity.CENTER, 0, 0);
		toast2.show();
	}

	@Override
	public void showToast(int id) {
		if (toast2 == null) {
			toast2 = Toast.makeText(this, id, Toast.LENGTH_SHORT);
		} else {
			toast2.setDuration(Toast.LENGTH_SHORT);
			toast2.setText(id);
		}
		toast2.setGravity(Gravity.CENTER, 0, 0);
		toast2.show();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When any view has focus, the keyboard-hide result is returned and super.onTouchEvent is
		// not called.
		if (getCurrentFocus() != null)
			return ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		return super.onTouchEvent(event);
	}

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public static int currentActivitySize() {
		return activityStack.size();
	}

	/**
	 * Finishes the activity just below the top of the stack; with 3 entries it finishes index 1.
	 * Does nothing with fewer than 2.
	 */
	public static void finishPreActivity() {
		if (activityStack.size() > 1) {
			android.app.Activity activity = activityStack
					.get(activityStack.size() - 2);
			finishActivity(activity);
		}
	}

	public void finishAllActivity() {
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != null) {
				activityStack.get(i).finish();
			}
		}
		// Clearing after the loop drops every reference, including entries that were null.
		activityStack.clear();
	}

	/**
	 * 将当前任务栈除了MainActivity的页面都finish掉
	 */
	public void finishToMainActivity() {
		// MainActivity instances are skipped; finished activities are not removed from the stack
		// here.
		int size = activityStack.size();
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != null
					&& !(activityStack.get(i) instanceof MainActivity)) {
				activityStack.get(i).finish();
			}
		}

	}

	public void AppExit() {
		try {
			finishAllActivity();
		} catch (Exception e) {
			LogUtil2.error("退出应用程序异常");
		}
	}

	public static void setButtonClicked(final EditText edt1,
			final EditText edt2, final EditText edt3, final TextView textView,
			final RelativeLayout relativeLayout) {
		// Starts unclickable; the watcher below re-enables it only once the inputs pass.
		relativeLayout.setClickable(false);
		// One watcher serves all fields and rechecks every field on each edit, whichever one
		// changed.
		TextWatcher tw = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String username = edt1.getText().toString().trim();
				String password = edt2.getText().toString().trim();
				if (null != edt3) {
					String pass = edt3.getText().toString().trim();
					// 有第三个输入框时需校验手机号且第三个框长度为6-15位
					if (BaseActivity.isMobileNO(username)
							&& !TextUtils.isEmpty(password)
							&& !TextUtils.isEmpty(pass) && pass.length() >= 6
							&& pass.length() <= 15) {
						textView.setAlpha(1f);
						relativeLayout.setClickable(true);
					} else {
						textView.setAlpha(0.2f);
						relativeLayout.setClickable(false);
					}
				} else {
					if (!TextUtils.isEmpty(username)
							&& !TextUtils.isEmpty(password)) {
						textView.setAlpha(1f);
						relativeLayout.setClickable(true);
					} else {
						textView.setAlpha(0.2f);
						relativeLayout.setClickable(false);
					}
				}
			}
		};
		edt1.addTextChangedListener(tw);
		edt2.addTextChangedListener(tw);
		if (null != edt3)
			edt3.addTextChangedListener(tw);
	}

	public static boolean isMobileNO(String mobiles) {
		if (TextUtils.isEmpty(mobiles))
			return false;
		// A three-digit prefix plus 8 digits, and matches() must cover the whole string, so only
		// 11 digits pass: "13812345678" matches, "14612345678" does not because 14 allows only 5
		// or 7 after it.
		String telRegex = "(13[0-9]|14[57]|15[012356789]|17[0123456789]|18[0123456789])\\d{8}";
		return mobiles.matches(telRegex);
	}

	@Override
	public void showDialog() {
		// Skipped when the dialog was released in onDestroy or is already showing; otherwise the
		// content view is inflated again on each call.
		if (null != loadingDialog && !loadingDialog.isShowing()) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.dialog_common_layout,
					null);
			RelativeLayout mLayoutControl = (RelativeLayout) layout
					.findViewById(R.id.layout_control);
			loadingDialog.setCancelable(false);
			loadingDialog.setContentView(mLayoutControl, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					// The dialog is not cancelable, so back closes it only through this listener;
					// returning false lets the key event continue.
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						loadingDialog.dismiss();
					}
					return false;
				}
			});
			loadingDialog.show();
		}
	}

	public void showLoadingView() {
		showDialog();
	}

	public void showSuccessView() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	public void showErrorView() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 关闭加载中的dialog
	 *
	 */
	public void dismissLoadingDialog() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
	}

	/**
	 * 设置statistical初始值,统计页面时的名称
	 */
	@Override
	public abstract void setStatistical();

	public String statistical="";

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		addActivity(this);

		loadingDialog = new Dialog(this,R.style.loading_dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Called before tracking so subclasses can fill statistical first.
		setStatistical();

		AnalyticsTracker.onResume(this, statistical);

	}

	@Override
	protected void onPause() {
		super.onPause();

		AnalyticsTracker.onPause(this, statistical);

		// Stores the current time in milliseconds under login_state_tag each time any subclass
		// pauses.
		PreferenceUtil.put("login_state_tag", System.currentTimeMillis());// 设置登录状态的TAG
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulling the dialog makes later show and dismiss calls no-ops.
			loadingDialog = null;
		}

		finishActivity(this);
	}

	// 点击输入框以外区域时关闭键盘

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN checks the keyboard and then uses normal dispatch; other actions go to
		// the window first and fall back to onTouchEvent.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			{

				v.getLocationInWindow(leftTop);
				int left = leftTop[0];
				int top = leftTop[1];
				int bottom = top + v.getHeight();
				int right = left + v.getWidth();
				boolean ret = false;
				// Bounds are strict: for an EditText at left 100, top 200, 300 wide and 50 high, a
				// touch is inside only when 100<x<400 and 200<y<250, so a touch at x=100 hides the
				// keyboard.
				if (!(event.getX() > left && event.getX() < right && event
						.getY() > top && event.getY() < bottom)) {
					ret = true;
				}
				return ret;

			}
		}
		return false;
	}

	@Override
	public String getMsgForCode(String code) {
		// Any code not listed, including null, falls through to the network-unavailable message.
		if ("31014".equals(code)) {
			return "禁止重复绑定手机号";
		} else if ("31004".equals(code)) {
			return "该手机当天发送超过最大数量";
		} else if ("31015".equals(code)) {
			return "该手机号已被其他帐号绑定";
		} else if ("31008".equals(code)) {
			return "验证码错误";
		} else if ("31005".equals(code)) {
			return "验证码发送太频繁，请稍后再试";
		} else if ("31006".equals(code)) {
			return "其他原因导致发送失败";
		} else if ("32005".equals(code)) {
			return "图形验证码输入错误";
		} else {
			return "当前网络不可用,请检查你的网络设置";
		}
	}
}
