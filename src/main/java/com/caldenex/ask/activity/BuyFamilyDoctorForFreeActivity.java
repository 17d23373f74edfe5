/*
 * Shows the free signing form for a doctor and validates input before starting the
 * verification-code and free-order tasks. It reads docname, did, id and time from the launching
 * intent and prefills the phone field from AppState. Package-visible fields such as the form
 * views, ids, orderService, orderNum and orderPhone are shared with the submit task, which fills
 * and reads them. onResume and onPause bracket each visible period for analytics, and no per-visit
 * action log is kept.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.OrderService;
import com.caldenex.ask.data.UserData;
import com.caldenex.ask.entity.DoctorInfo;
import com.caldenex.ask.util.AppState;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.NetworkUtils;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

public class BuyFamilyDoctorForFreeActivity extends Activity implements
		TextWatcher, View.OnClickListener {

	OrderService orderService;
	boolean isCodeSending = false;
	boolean isSubmitting = false;

	TextView getCodeButton;
	EditText phoneEdit;
	EditText codeEdit;
	View progressView;
	EditText nameEdit;
	String orderNum;
	String orderPhone;

	String doctorName;
	String doctorId;
	String serviceId;

	UserData userData;
	DoctorInfo doctorInfo;
	String extraInfo;

	FreeOrderTask task;
	private TextView timeView;
	private TextView submitButton;

	public BuyFamilyDoctorForFreeActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_family_doctor_for_free);

		// Logged once per creation, when the form opens.
		StatService.onEvent(this, "FamilyDoctorActivtiy",
				"家庭医生详情-签约成功-签约服务");

		getCodeButton = (TextView) findViewById(R.id.get_code);
		codeEdit = (EditText) findViewById(R.id.verify_code);
		phoneEdit = (EditText) findViewById(R.id.phone);
		nameEdit = (EditText) findViewById(R.id.user_name);
		progressView = findViewById(R.id.progress);
		progressView.setVisibility(View.GONE);

		timeView = (TextView) findViewById(R.id.time);
		submitButton = (TextView) findViewById(R.id.sign_submit);

		phoneEdit.addTextChangedListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		new TitleBar(this, R.id.title_bar, "签约服务");
		new BackButtonBinder(this, R.id.back);

		String userPhone = AppState.getUserPhone(getApplicationContext());
		phoneEdit.setText(userPhone);
		// getExtras() must be non-null; the time string is shown as given in timeView.
		Bundle bundle = getIntent().getExtras();

		doctorName = bundle.getString("docname");

		doctorId = bundle.getString("did");
		serviceId = bundle.getString("id");

		String time = bundle.getString("time");
		timeView.setText(time);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The TextWatcher is registered on phoneEdit, but all three of its callbacks are empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onClick(View v) {

		// Views are matched by reference rather than by id, so only these two bound views react.
		if (v == getCodeButton) {
			StatService.onEvent(this, "FamilyDoctorActivtiy",
					"家庭医生详情-签约-获取验证码");
			// isCodeSending is set before the task starts, so repeat taps are ignored while it is
			// true.
			if (!isCodeSending) {
				// This length is untrimmed, so spaces count: ten digits plus a trailing space pass
				// here.
				if (phoneEdit.getText().length() != 11) {
					Toast.makeText(getApplicationContext(), "请输入正确的手机号码",
							Toast.LENGTH_SHORT).show();
					return;
				}

				// A busy network drops the tap without touching isCodeSending.
				if (NetworkUtils.isBusy()) {
					return;
				}

				isCodeSending = true;
				progressView.setVisibility(View.VISIBLE);
				new SendFreeVerifyCodeTask(this).execute("");
			}
		}

		if (v == submitButton) {
			// Only the trimmed name and the trimmed phone are checked here, in that order.
			if (nameEdit.getText().toString().trim().length() == 0) {
				Toast.makeText(getApplicationContext(), "请输入用户姓名",
						Toast.LENGTH_SHORT).show();
			} else if (phoneEdit.getText().toString().trim().length() != 11) {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号码",
						Toast.LENGTH_SHORT).show();
			} else {
				progressView.setVisibility(View.VISIBLE);
				new SubmitFreeOrderTask(this).execute("");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MyApplication.updateLocationParams();
		// Only location parameters are reported; no action log is appended.
		StatHelper.onPageEnd(MyApplication.getLocationParams());

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.onPageStart(this);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
