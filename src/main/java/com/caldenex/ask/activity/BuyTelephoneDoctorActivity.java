/*
 * Collects a phone-doctor order: a description, contact phone, address, remarks, disease photos
 * and a choice from the fee list passed in the intent. onCreate preselects the first fee, fills
 * the phone from stored app state and registers the activity with AppConfig. On confirm, the
 * agreement box and the phone length are checked, then the loading view is shown and a PayTask
 * runs. The result comes back through onPayResult, which opens the success screen or the order
 * tab. Photo picks return through onActivityResult, either as removals for the photo view or
 * forwarded to PhotoPickerManager.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.FeeAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.entity.FeeItem;
import com.caldenex.ask.model.OrderModel;
import com.caldenex.ask.util.AppConfig;
import com.caldenex.ask.util.AppState;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.PayResultListener;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.MyListViewForScroll;
import com.caldenex.ask.view.SelectPhotoView1;
import com.caldenex.selectPhoto.Util.PhotoPickerManager;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买电话医生
 */
public class BuyTelephoneDoctorActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, SearchInputListener, PayResultListener {

	// 附加信息
	String logSuffix = "";

	EditText contentInput, phoneInput, addressInput, remarkInput;

	// 选择图片
	SelectPhotoView1 photoSelectView;
	/**
	 * This ImagePicker gets this activity as its listener; the contact button starts it and
	 * onDestroy releases it.
	 */
	ImagePicker payHelper;

	private MyListViewForScroll feeListView;
	private TextView payButton, doctorNameView;
	private ImageView pickContactButton;
	private CheckBox payAgreeBox;

	// 数据
	List feeList = new ArrayList();
	private TextView uploadHintView;
	FeeAdapter feeAdapter;
	OrderModel orderModel;
	String selectedFee;
	String orderInfo = "";
	View loadingView;

	// 数据管理
	AppConfig dataManager = AppConfig.getInstance();
	/**
	 * Both come from the launching intent; the name is also passed on to the success screen.
	 */
	String doctorEid, doctorName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.buy_telephone_doctor_layout);

		photoSelectView = (SelectPhotoView1) findViewById(R.id.voice_create_upload_txt_1);

		uploadHintView = (TextView) findViewById(R.id.voice_create_upload);

		uploadHintView.setText("上传疾病照片");

		doctorNameView = (TextView) findViewById(R.id.text);
		payButton = (TextView) findViewById(R.id.button_confirm);
		feeListView = (MyListViewForScroll) findViewById(R.id.list);
		feeListView.setDivider(null);

		pickContactButton = (ImageView) findViewById(R.id.add_contact_button);
		contentInput = (EditText) findViewById(R.id.content);
		phoneInput = (EditText) findViewById(R.id.phone);
		remarkInput = (EditText) findViewById(R.id.remarkInput);
		addressInput = (EditText) findViewById(R.id.adress);

		loadingView = findViewById(R.id.empty_view);
		loadingView.setVisibility(View.GONE);

		payButton.setOnClickListener(this);

		payAgreeBox = (CheckBox) findViewById(R.id.pay_agree_box);
		payAgreeBox.setOnCheckedChangeListener(this);

		pickContactButton.setOnClickListener(this);

		feeListView.setOnItemClickListener(new FeeItemClickListener(this));

		doctorEid = getIntent().getStringExtra("EID");
		doctorName = getIntent().getStringExtra("Name");

		doctorNameView.setText(doctorName);

		// Replaces the initial empty list, so the intent must carry "FeeList" as a List of
		// FeeItem; a missing extra makes the size call fail.
		feeList = (List) getIntent().getSerializableExtra("FeeList");

		String fee = feeList.size() + "";

		// 默认选中第一项
		for (int i = 0; i < feeList.size(); i++) {

			// Only index 0 is marked selected and all others are cleared, so a non-empty list
			// starts with exactly one selection and an empty list with none.
			if (i == 0) {
				((FeeItem) feeList.get(i)).setSelected(true);
			} else {
				((FeeItem) feeList.get(i)).setSelected(false);
			}
		}

		feeAdapter = new FeeAdapter(getApplicationContext(), feeList);
		feeListView.setAdapter(feeAdapter);

		new TitleBar(this, R.id.my_regimen_title, "购买服务");

		// 退出
		new BackButtonBinder(this, R.id.common_back_btn);

		payHelper = new ImagePicker(this);
		payHelper.setListener(this);

		// Prefills the phone field, which the user can still edit before the 11-character check on
		// confirm.
		String phone = AppState.getPhone(getApplicationContext());
		phoneInput.setText(phone);

		// Registers this activity with the AppConfig singleton.
		dataManager.addActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);

		MyApplication.updateLocationParams();
		// logSuffix is appended after the location params, so after a successful payment the
		// page-end event ends with the "&支付结果=支付成功" marker.
		StatHelper.onPageEnd(MyApplication.getLocationParams() + logSuffix);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);

		StatHelper.onPageStart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the photo view's bitmaps and the picker's resources when the activity ends.
		photoSelectView.recycleBitmaps();

		payHelper.release();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.add_contact_button:
			payHelper.start();
			
			break;
			
		case R.id.button_confirm:
			StatService.onEvent(this,"PhoneDoctorActivity","购买服务-确认支付");

			// Payment is blocked until the agreement box is checked; the toast asks the user to
			// choose a payment method.
			if (!payAgreeBox.isChecked()) {
				Toast.makeText(getApplicationContext(), "请选择支付方式", Toast.LENGTH_SHORT).show();

				return;
			}

			// Only the length is checked: "1380013800" (10 characters) is rejected, while any 11
			// characters, digits or not, pass.
			if (phoneInput.getText().toString().length() != 11) {
				Toast.makeText(getApplicationContext(), "请输入正确格式的手机号码",
						Toast.LENGTH_SHORT).show();

				return;
			}

			// The loading view is shown just before the payment task starts.
			loadingView.setVisibility(View.VISIBLE);
			
			PayTask payTask = new PayTask(this);
			payTask.execute("");

			break;
		}
	}

	@Override
	public final void insertText(String string) {

		// Appends the text to the current content and moves the cursor to the end, so repeated
		// inserts build up in order.
		contentInput.setText(contentInput.getText() + string);
		
		contentInput.setSelection(contentInput.length());
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 100 with result 110 carries photo indices to remove. In this branch data must be
		// non-null, since its extras are read directly.
		if (requestCode == 100) {
			if (resultCode == 110) {
				
				StatService.onEvent(BuyTelephoneDoctorActivity.this,"PhoneDoctorActivity","购买服务-选择疾病照片");

				Bundle extras = data.getExtras();
				int[] photoPnum = extras.getIntArray("PagerNum");

				// An empty index array changes nothing.
				if (photoPnum.length == 0) {
					return;
				}
				for (int i = 0; i < photoPnum.length; i++) {
					// Only indices 0, 1 and 2 remove a photo; any other value is ignored.
					switch (photoPnum[i]) {

					case 0:
						photoSelectView.removePhoto(0);

						break;

					case 1:
						photoSelectView.removePhoto(1);

						break;

					case 2:
						photoSelectView.removePhoto(2);

						break;
					}
				}
			}
		} else {
			// Every other request code is handed to the photo picker manager.
			PhotoPickerManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
		}
		// The superclass is called only when result data is present.
		if (data != null) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (buttonView == payAgreeBox) {

			payAgreeBox.isChecked();
			

		}
	}

	@Override
	public final void onPayResult(int resultCode, String resultInfo) {

		// The result text is always shown, whatever the code; codes other than the two below only
		// show this toast and keep the form open.
		Toast.makeText(getApplicationContext(), resultInfo, Toast.LENGTH_SHORT).show();

		// Code 4369 appends a success marker to logSuffix, opens the success screen with the
		// doctor name and closes this form.
		if (resultCode == 4369) {
			
			logSuffix += "&支付结果=支付成功";
			
			StatService.onEvent(this, "PhoneDoctorActivity", "购买服务-购买成功");
			
			Intent successIntent = new Intent(getApplicationContext(),
					BuyTelephoneDoctorSuccessActivity.class);
			successIntent.putExtra("name", doctorName);
			startActivity(successIntent);
			
			this.finish();

		} else if (resultCode == 209715) {

			// Code 209715 stores tab index 3 and a "MyOrder" target with index 3 in two preference
			// files, committing both before HomeTabActivity starts.
			SharedPreferences settings = getSharedPreferences("TabActivity", Context.MODE_PRIVATE);
			settings.edit().putInt("index", 3).commit();

			settings = getSharedPreferences("PersonalCenterActivity", Context.MODE_PRIVATE);
			settings.edit().putString("activity", "MyOrder").putInt("index", 3)
					.commit();

			startActivity(new Intent(this, HomeTabActivity.class));
			finish();
		}

	}
}
