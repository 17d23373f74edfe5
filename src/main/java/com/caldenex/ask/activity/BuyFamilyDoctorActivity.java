/*
 * Shows the purchase form for a paid weekly or monthly family-doctor plan, filled from intent
 * extras, and validates input before starting the verification-code and order tasks. The weekly
 * and monthly checkboxes are kept mutually exclusive. Package-visible fields such as the form
 * views, ids, prices, orderService, orderNum, orderPhone, serviceType and trackLog are read and
 * written by the submit task, so they are state shared with it. User actions are appended to
 * trackLog, which onResume clears and onPause reports. onPayResult takes the payment outcome and
 * either opens the success screen or routes the user to the order list.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.OrderService;
import com.caldenex.ask.data.UserData;
import com.caldenex.ask.entity.DoctorInfo;
import com.caldenex.ask.util.AppConfig;
import com.caldenex.ask.util.AppState;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.NetworkUtils;
import com.caldenex.ask.util.PayResultListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

public class BuyFamilyDoctorActivity extends Activity implements
		TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener, PayResultListener {

	VerifyCodeCountdown countdown;
	AppConfig payHelper;
	OrderService orderService;
	boolean isSubmitting = false;
	boolean isCodeSending = false;
	CheckBox weeklyCheckBox;
	TextView getCodeButton;
	EditText phoneEdit;
	EditText codeEdit;
	EditText nameEdit;
	View progressView;

	UserData userData;
	DoctorInfo doctorInfo;

	String weeklyId;
	String monthlyId;
	String doctorName;

	String price1;
	String price2;

	String extraInfo;

	String orderNum;
	String orderPhone;

	boolean isDiscount;

	String selectedId;
	/**
	 * Defaults to the weekly label; the submit task overwrites it before reading it.
	 */
	String serviceType = "包周服务";
	String doctorId;
	private TextView price1View;
	private TextView price2View;
	private TextView doctorNameView;
	private CheckBox monthlyCheckBox;
	private CheckBox payCheckBox;
	private TextView submitButton;
	// Collected user actions, reported on pause
	String trackLog = "";

	/**
	 * payHelper is fetched from AppConfig at construction, so it exists before onCreate registers
	 * this activity with it.
	 */
	public BuyFamilyDoctorActivity() {
		payHelper = AppConfig.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_buy_family_doctor);

		doctorNameView = (TextView) findViewById(R.id.doctor_name);
		getCodeButton = (TextView) findViewById(R.id.get_code);

		price2View = (TextView) findViewById(R.id.price1);
		price1View = (TextView) findViewById(R.id.price2);

		submitButton = (TextView) findViewById(R.id.submit);
		monthlyCheckBox = (CheckBox) findViewById(R.id.check_monthly);
		weeklyCheckBox = (CheckBox) findViewById(R.id.check_weekly);
		codeEdit = (EditText) findViewById(R.id.verify_code);
		phoneEdit = (EditText) findViewById(R.id.phone);

		payCheckBox = (CheckBox) findViewById(R.id.cb_pay);
		// The pay checkbox shares the check listener, but onCheckedChanged matches neither of its
		// branches for it; submit only requires it to be checked.
		payCheckBox.setOnCheckedChangeListener(this);
		nameEdit = (EditText) findViewById(R.id.user_name);
		progressView = findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);

		monthlyCheckBox.setOnCheckedChangeListener(this);
		weeklyCheckBox.setOnCheckedChangeListener(this);
		phoneEdit.addTextChangedListener(this);

		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		new TitleBar(this, R.id.title_bar, "购买服务");
		new BackButtonBinder(this, R.id.back);

		payHelper.register(this);

		String userPhone = AppState.getUserPhone(getApplicationContext());
		phoneEdit.setText(userPhone);

		// getExtras() must be non-null; a missing string key leaves its field null, and id1 and
		// id2 become the weekly and monthly service ids.
		Bundle bundle = getIntent().getExtras();
		doctorId = bundle.getString("did");
		doctorName = bundle.getString("docname");
		price1 = bundle.getString("price1");
		price2 = bundle.getString("price2");
		weeklyId = bundle.getString("id1");
		monthlyId = bundle.getString("id2");

		doctorNameView.setText(doctorName);

		// A missing isDisconts key yields false; the flag is later sent with the order.
		isDiscount = bundle.getBoolean("isDisconts");
		price2View.setText("￥" + price2);
		price1View.setText("￥" + price1);

	}

	@Override
	protected void onDestroy() {

		// countdown is cancelled only if one was set.
		if (countdown != null)
			countdown.cancel();

		super.onDestroy();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Weekly and monthly service exclude each other
		if (buttonView == monthlyCheckBox) {
			// Unchecking the other box re-enters this listener with it unchecked, which changes
			// nothing, so there is no loop; both boxes can still end unchecked, which submit
			// rejects.
			if (monthlyCheckBox.isChecked()) {
				weeklyCheckBox.setChecked(false);
			}
		}

		if (buttonView == weeklyCheckBox) {
			if (weeklyCheckBox.isChecked()) {
				monthlyCheckBox.setChecked(false);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_code:
			trackLog += "&点击=获取验证码";
			StatService.onEvent(this, "FamilyDoctorActivtiy", "家庭医生详情-购买服务-获取验证码");
			// isCodeSending is set before the task starts, so while it is true further taps only
			// add to trackLog and analytics.
			if (!isCodeSending) {
				// Only the trimmed length is checked: eleven characters wrapped in spaces pass,
				// while ten characters show the phone toast.
				if (phoneEdit.getText().toString().trim().length() != 11) {
					Toast.makeText(getApplicationContext(), "请输入正确的手机号码",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// When NetworkUtils reports busy the tap is dropped silently and isCodeSending
				// stays false, so a later tap can retry.
				if (NetworkUtils.isBusy()) {
					return;
				}
				isCodeSending = true;
				progressView.setVisibility(View.VISIBLE);
				new SendVerifyCodeTask(this).execute("");

			}
			break;

		case R.id.submit:
			trackLog += "&点击=确认支付";
			StatService.onEvent(this, "FamilyDoctorActivtiy", "家庭医生详情-购买服务-确认支付");
			// Checks run in order: service chosen, non-empty trimmed name, 11-character trimmed
			// phone, non-empty code (untrimmed, so a lone space passes), pay method checked; only
			// the first failure is shown.
			if (monthlyCheckBox.isChecked() || weeklyCheckBox.isChecked()) {

				if (nameEdit.getText().toString().trim().length() == 0) {
					Toast.makeText(getApplicationContext(), "请输入用户姓名",
							Toast.LENGTH_SHORT).show();
				} else if (phoneEdit.getText().toString().trim().length() != 11) {
					Toast.makeText(getApplicationContext(), "请输入正确的手机号码",
							Toast.LENGTH_SHORT).show();
				} else if (codeEdit.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(), "请输入验证码",
							Toast.LENGTH_SHORT).show();
				} else if (!payCheckBox.isChecked()) {
					Toast.makeText(getApplicationContext(), "请选择支付方式",
							Toast.LENGTH_SHORT).show();
				} else {
					progressView.setVisibility(View.VISIBLE);
					new SubmitOrderTask(this).execute("");
				}

			} else {
				Toast.makeText(getApplicationContext(), "请选择服务项目",
						Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MyApplication.updateLocationParams();
		// Reports the accumulated actions once per visible period; onResume then starts trackLog
		// empty again.
		StatHelper.onPageEnd(MyApplication.getLocationParams() + trackLog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.onPageStart(this);
		trackLog = "";

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void onPayResult(int resultCode, String info) {

		// info is toasted for every result code, including codes neither branch handles, which
		// leave the user on this screen.
		Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT)
				.show();

		// 4369: payment succeeded; 209715: open the order list in the personal center
		if (resultCode == 4369) {
			trackLog += "&支付结果=支付成功";
			Intent intent = new Intent(getApplicationContext(),
					BuyFamilyDoctorSuccessActivity.class);
			Bundle bundle = new Bundle();
			// type 0 marks the paid flow on the success screen; the free signing task passes 1.
			bundle.putInt("type", 0);
			bundle.putString("docname", doctorName);
			bundle.putString("ordernum", orderNum);
			bundle.putString("phone", orderPhone);

			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		} else if (resultCode == 209715) {

			SharedPreferences t = getSharedPreferences("TabActivity",
					Context.MODE_PRIVATE);

			// commit() writes synchronously, so tab index 3 and the MyOrder target are saved
			// before HomeTabActivity starts.
			t.edit().putInt("index", 3).commit();

			SharedPreferences p = getSharedPreferences(
					"PersonalCenterActivity", Context.MODE_PRIVATE);
			p.edit().putString("activity", "MyOrder").putInt("index", 3)
					.commit();

			Intent i = new Intent(this, HomeTabActivity.class);
			startActivity(i);
			finish();
		}
	}

}
