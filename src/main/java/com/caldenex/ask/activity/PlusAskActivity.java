/*
 * Collects a patient's details for booking an extra appointment slot with one doctor, then
 * confirms the booking and submits it. onCreate binds the views, sets up per-user
 * SharedPreferences and calls initView. initView reads the doctor and schedule extras from the
 * launching Intent and refills the patient fields from those preferences, and onStop writes the
 * fields back. Pressing submit runs an ordered chain of checks and shows a confirmation dialog
 * only when all of them pass. submitAppointment and onResume start LoginCheckTask with the submit
 * button disabled. Province and city come from LocationToken, or from LocationHelper through
 * onLocationReady when LocationToken lacks either.
 */
package com.caldenex.ask.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.DateUtil;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.LoadingDialog;
import com.caldenex.ask.util.LocationHelper;
import com.caldenex.ask.util.LocationListener;
import com.caldenex.ask.util.MessageToast;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.SelectExpertDataPopupWindow;
import com.caldenex.ask.view.SelectPhotoView1;
import com.caldenex.base.util.IdCardValidator;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.base.util.SexParser;
import com.caldenex.common.util.UserSession;
import com.caldenex.stat.StatHelper;
import com.caldenex.common.device.DeviceInfo;
import com.caldenex.doc.model.ScheduleTime;
import com.caldenex.selectPhoto.Util.PhotoPickerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public class PlusAskActivity extends BaseActivity implements View.OnClickListener, LocationListener, SearchInputListener {
	/**
	 * Built in onCreate from ask_confirm_dialog, filled with trimmed form values and shown only
	 * after every submit check passes.
	 */
	Dialog confirmDialog;

	/**
	 * initView sets these to 1980, 0 and 1; the month is zero-based, as in Calendar.
	 */
	int pickYear;
	int pickMonth;
	int pickDay;
	String expertId;
	/**
	 * Each click appends an "&key=value" fragment. onResume resets it and onPause reports it, so
	 * one report covers one resumed period.
	 */
	String statParams = "";
	String sexLabel;
	/**
	 * Recomputed from the ID card field on every submit press; it is read only by the submit check
	 * chain.
	 */
	private boolean idCardValid;
	String idCardNumber;
	String province;
	String city;
	Button sumbitBtn;
	/**
	 * Starts at 1 until submitAppointment parses it from the ID card number; onStop saves it under
	 * "sex".
	 */
	int sex = 1;

	SharedPreferences sharedPreferences;

	private TextView docNameTextView;
	private TextView departmentTextView;
	private TextView hostipalTextView;
	private TextView docTitleTextView;
	private TextView edcHisTextView;
	private TextView times;

	Calendar calendar;
	/**
	 * ScheduleTime slots from the "plusTimeInfos" extra, kept in array order; the date popup
	 * receives this list.
	 */
	List timeInfos = new ArrayList();
	String plusTime;
	/**
	 * Index in timeInfos of the slot whose time equals plusTime. It stays 0 when nothing matches
	 * and on the expert-detail path.
	 */
	int check_id = 0;
	String comeFrom;
	/**
	 * Records in onCreate whether login was required. onResume uses it to notice that the user has
	 * since logged in.
	 */
	boolean isLogin = false;
	SelectPhotoView1 photoView;
	String pendingNote = "";
	String lastNote = "";
	/**
	 * Read from the "docID" extra and defaults to 0 when that extra is absent.
	 */
	long docId;

	String weeks;

	String halfDays;

	String plusMoneys;
	String plusAddress;
	String plusTypes;
	String docIds;

	ImagePicker imagePicker;

	ProfileLoader profileLoader;

	/**
	 * Fee, address and type are set only when non-empty, so the layout text stays otherwise. The
	 * time line is always rebuilt, and a null part shows as "null". Example: plusMoneys "50"
	 * displays as "50元".
	 */
	final void initData() {
		if (plusMoneys != null && !plusMoneys.equals("")) {
			moneyTextView.setText(plusMoneys + "元");
		}
		if (plusAddress != null && !plusAddress.equals("")) {
			addressTextView.setText(plusAddress);
		}
		if (plusTypes != null && !plusTypes.equals("")) {
			typeTextView.setText(plusTypes);
		}
		times.setText(plusTime + " " + weeks + " " + halfDays);
		formatDateTime = DateUtil.format(plusTime, DateUtil.DATE_PATTERN);
	}

	/**
	 * Must run after onCreate binds the views and opens sharedPreferences, because it writes to
	 * both. With no extras it calls finish, but onCreate still goes on to build the dialog after
	 * this returns.
	 */
	private void initView() {
		Bundle extras = getIntent().getExtras();
		if (extras == null) {
			finish();
		} else {
			comeFrom = extras.getString("comefrom");
			if (comeFrom == null) {
				comeFrom = "";
			}
			// On the expert-detail path every schedule field comes from the first slot. Otherwise
			// the fields come from separate extras, and check_id is located by matching times. An
			// empty slot array makes get(0) throw on the first path.
			if (comeFrom.contains("expertdetailbtn")) {
				Object[] plusTimeInfos = (Object[]) getIntent().getExtras().getSerializable("plusTimeInfos");
				for (int i = 0; i < plusTimeInfos.length; i++) {
					ScheduleTime plusTimeInfo = (ScheduleTime) plusTimeInfos[i];
					this.timeInfos.add(plusTimeInfo);
				}
				plusTime = ((ScheduleTime) this.timeInfos.get(0)).getTime();
				weeks = ((ScheduleTime) this.timeInfos.get(0)).getWeek();
				halfDays = ((ScheduleTime) this.timeInfos.get(0)).getHalfDay();
				plusMoneys = ((ScheduleTime) this.timeInfos.get(0)).getMoney();
				plusAddress = ((ScheduleTime) this.timeInfos.get(0)).getAddress();
				plusTypes = ((ScheduleTime) this.timeInfos.get(0)).getType();
				docIds = ((ScheduleTime) this.timeInfos.get(0)).getDoctorIds();
			} else {
				plusTime = extras.getString("plusTime");
				Object[] plusTimeInfos = (Object[]) getIntent().getExtras().getSerializable("plusTimeInfos");
				for (int i = 0; i < plusTimeInfos.length; i++) {
					ScheduleTime plusTimeInfo = (ScheduleTime) plusTimeInfos[i];
					// When several slots share the same time the last match wins, because the loop
					// never breaks.
					if (plusTime.equals(plusTimeInfo.getTime())) {
						check_id = i;
					}
					this.timeInfos.add(plusTimeInfo);
				}
				weeks = extras.getString("plusWeek");
				halfDays = extras.getString("halfDays");
				plusMoneys = extras.getString("plusMoneys");
				plusAddress = extras.getString("plusAddress");
				plusTypes = extras.getString("plusTypes");

				docIds = extras.getString("pDids");
			}
			docId = extras.getLong("docID", 0);
			String docName = extras.getString("docName");
			String docTitle = extras.getString("docTitle");
			// Null extras become "" so the emptiness checks below can skip setText. The education
			// history also treats the literal text "null" as empty.
			if (docTitle == null)
				docTitle = "";
			String docEduHistory = extras.getString("docEduHistory");
			if (docEduHistory == null)
				docEduHistory = "";
			if (docEduHistory.equals("null"))
				docEduHistory = "";
			String docHospital = extras.getString("docHospital");
			if (docHospital == null)
				docHospital = "";
			String docDepartment = extras.getString("docDepartment");
			if (docDepartment == null)
				docDepartment = "";
			String docPhoto = extras.getString("docPhoto");
			expertId = extras.getString("expert_id");

			if (docDepartment != null && !docDepartment.equals(""))
				departmentTextView.setText(docDepartment);
			if (docHospital != null && !docHospital.equals(""))
				hostipalTextView.setText(docHospital);
			if (docName != null && !docName.equals(""))
				docNameTextView.setText(docName);
			if (docTitle != null && !docTitle.equals(""))
				docTitleTextView.setText(docTitle);
			if (docEduHistory != null && !docEduHistory.equals(""))
				edcHisTextView.setText(docEduHistory);
			// Only a null URL is skipped here. The image options show plus_icon while loading, for
			// an empty URI and on failure.
			if (docPhoto != null) {
				imageLoader.displayImage(docPhoto, docPhotoImageView, options);
			}
			initData();
			new TitleBar(this, R.string.title_plus_ask);
			Button leftButton = (Button) findViewById(R.id.gy_privilege_bt);
			leftButton.setOnClickListener(this);

			// Only registered users and visitors get saved fields restored, which matches the
			// condition onStop uses when saving.
			if (UserSession.isRegistered() || UserSession.isVisitor()) {
				String patientName = sharedPreferences.getString("patienttext", null);
				sharedPreferences.getString("addresstext", null);
				String phoneNum = sharedPreferences.getString("phoneNumtext", null);
				String idCard = sharedPreferences.getString("IDcardtext", null);
				String patientIll = sharedPreferences.getString("patientIlltext", null);
				String patientCondition = sharedPreferences.getString("patientConditionEditext", null);
				// onStop saves the name under "patientName", not "patienttext". Applying it last
				// lets the saved name override the older key.
				String temp_new = sharedPreferences.getString("patientName", null);
				province = LocationToken.address;
				city = LocationToken.city;
				// When either value is missing, this activity registers as the location listener
				// and onLocationReady fills the city later. onDestroy unregisters it.
				if (province == null || city == null) {

					locationHelper.listener = this;
					locationHelper.start(getApplicationContext());
				} else {
					showLocation();
				}
				if (patientName != null && !patientName.equals("")) {
					patientNameEditText.setText(patientName);
				}
				if (phoneNum != null && !phoneNum.equals("")) {
					phoneNumEditText.setText(phoneNum);
				}
				if (idCard != null && !idCard.equals("")) {
					IDCardEditText.setText(idCard);
				}
				if (patientIll != null && !patientIll.equals("")) {
					patientIllEditText.setText(patientIll);
				}
				if (patientCondition != null && !patientCondition.equals("")) {
					patientConditionEdiText.setText(patientCondition);
				}
				if (temp_new != null && !temp_new.equals("")) {
					patientNameEditText.setText(temp_new);
				}
			}

			calendar = Calendar.getInstance();
			pickYear = 1980;
			pickMonth = 0; // 0 - 11
			pickDay = 1;
		}
	}

	/**
	 * Shows the name once when province and city are equal, otherwise the two joined together;
	 * province "A" and city "B" give "AB". Callers make sure province is non-null first.
	 */
	private void showLocation() {
		if (province.equals(city))
			cytextBtn.setText(city);
		else
			cytextBtn.setText(province + city);
	}

	// Parses the sex from the ID card number, then either opens the login screen or submits.
	static void submitAppointment(PlusAskActivity activity) {
		// idCardNumber is captured when submit is pressed in onClick, so this must run after that
		// press.
		SexParser sexParser = new SexParser(activity.idCardNumber);
		activity.sex = sexParser.getSex();
		activity.sexLabel = sexParser.getSexLabel();
		// When login is still required this opens LoginActivity instead. onResume starts the same
		// task later if login was required at creation.
		if (UserSession.needsLogin()) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			// Disabling the button before the task starts keeps repeated taps from launching a
			// second LoginCheckTask.
			activity.sumbitBtn.setEnabled(false);
			new LoginCheckTask(activity).execute(new String[] { "" });
		}
	}

	/**
	 * Empties the visible patient fields and the location. The verification code and the chosen
	 * purposes are left as they are. Province and city become "" rather than null, so onStop saves
	 * empty strings for them.
	 */
	static void clearForm(PlusAskActivity activity) {
		activity.patientNameEditText.setText("");
		activity.cytextBtn.setText("");
		activity.phoneNumEditText.setText("");
		activity.IDCardEditText.setText("");
		activity.patientIllEditText.setText("");
		activity.patientConditionEdiText.setText("");
		activity.province = "";
		activity.city = "";
	}

	// Dismisses the dialog if it is showing, whether or not the activity is resumed.
	static void dismissLoadingDialog(PlusAskActivity activity) {
		if (activity.loadingDialog != null) {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			// The reference is dropped so the next showLoadingDialog creates a new one.
			activity.loadingDialog = null;
		}
	}

	/**
	 * Creates the dialog lazily and reuses the same instance until dismissLoadingDialog drops it.
	 */
	static void showLoadingDialog(PlusAskActivity activity) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = LoadingDialog.create(activity);
		}
		activity.loadingDialog.show();
	}

	@Override
	public final void onLocationReady() {
		province = LocationToken.address;
		city = LocationToken.city;
		if (province != null && city != null) {
			showLocation();
		}
	}

	@Override
	public final void onVoiceResult(String temp_new) {
		// Appends recognised text to the condition field and moves the cursor to the end, so
		// repeated results accumulate.
		patientConditionEdiText.setText(patientConditionEdiText.getText() + temp_new);
		patientConditionEdiText.setSelection(patientConditionEdiText.length());
	}

	private TextView moneyTextView;
	private TextView addressTextView;
	private TextView typeTextView;
	private TextView hintView;
	EditText patientNameEditText;
	EditText phoneNumEditText;
	EditText IDCardEditText;
	EditText patientIllEditText;
	EditText patientConditionEdiText;
	ImageView pickImageView;
	Handler handler = null;
	String formatDateTime;
	TextView cytextBtn;
	TextView dialogTime;
	TextView yzmeEditText;
	TextView dialogHosptial;
	TextView dialogMoney;
	TextView dialogdoName;
	TextView dialogPateName;
	TextView dialogAdress;
	TextView dialogphoneNum;
	TextView dialogIDC;
	TextView getYzmTextView;

	/**
	 * Saved under "purpose" in onStop.
	 */
	private int purpose = 2;

	/**
	 * Selected purpose ids. onCreate seeds it with 1, and submit refuses to proceed when it is
	 * empty.
	 */
	HashSet purposeSet = new HashSet();

	/**
	 * Dispatches on the view id. The edit fields also register this listener, but no case matches
	 * their ids, so those clicks do nothing.
	 */
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn4:

			statParams += "&点击=语音";
			StatService.onEvent(this, "PlusAskActivity", "语音");
			imagePicker.start();// 语音识别开始

			break;
		case R.id.sendSms_bt:
			statParams += "&点击=获取验证码";
			StatService.onEvent(this, "PlusAskActivity", "获取验证码");
			// The phone field must hold exactly 11 characters before a code is requested. The
			// network is checked before the send button is disabled.
			if (phoneNumEditText.getText() != null && !getYzmTextView.equals("") && phoneNumEditText.length() == 11) {
				if (new NetworkChecker(this).isConnected()) {
					getYzmTextView.setEnabled(false);
					new SmsCodeTask(this).execute(new String[] { phoneNumEditText.getText().toString() });
				} else {
					Toast toast = Toast.makeText(getApplicationContext(), R.string.no_network_short, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(getApplicationContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			break;
		case R.id.changebtn:
			statParams += "&点击=就诊日期";
			((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(patientIllEditText.getWindowToken(), 0);

			// The popup opens with check_id preselected, and ExpertDateSelectListener handles the
			// slot the user picks.
			SelectExpertDataPopupWindow menuWindow = new SelectExpertDataPopupWindow(PlusAskActivity.this, timeInfos, check_id);
			// 显示窗口
			menuWindow.showAtLocation(times, -2, 0, 0);
			menuWindow.setOnExpertDataClickListener(new ExpertDateSelectListener(this));
			break;
		case R.id.select_city_btn:
			// Clicks, dismissal and cancellation of the city dialog each get their own listener,
			// which updates the form.
			DialogCitySelect dialogCitySelect = new DialogCitySelect(this);
			dialogCitySelect.show();
			// 当对话框关闭时候
			dialogCitySelect.dialog.setOnDismissListener(new CityDialogDismissListener(this, dialogCitySelect));
			// 当对话框取消时候
			dialogCitySelect.dialog.setOnCancelListener(new CityDialogCancelListener(this));
			dialogCitySelect.cancelButton.setOnClickListener(new CitySelectClickListener(this, dialogCitySelect));
			break;

		case R.id.gy_privilege_bt:
			((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(patientIllEditText.getWindowToken(), 2);
			finish();
			break;

		// Checks run in a fixed order and only the first failure is reported. For example, with
		// both the illness and the name empty, only the illness message appears.
		case R.id.plus_ask_submit_bt:

			statParams += "&点击=提交";
			idCardNumber = IDCardEditText.getText().toString();
			IdCardValidator idCardValidator = new IdCardValidator();
			idCardValid = idCardValidator.validate(idCardNumber);

			Boolean canPatientSubmitQuestion = Boolean.valueOf(true);
			if (patientIllEditText.getText().toString().equals("")) {
				MessageToast.show(PlusAskActivity.this, R.string.plus_ask_ill_empty, 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			} else if (patientConditionEdiText.getText().toString().trim().equals("")) {
				MessageToast.show(PlusAskActivity.this, R.string.plus_ask_condition_empty, 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			} else if (patientNameEditText.getText().toString().equals("")) {
				MessageToast.show(PlusAskActivity.this, R.string.plus_ask_name_empty, 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			} else if (cytextBtn.getText().toString().equals("")) {
				MessageToast.show(PlusAskActivity.this, R.string.plus_ask_city_empty, 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			} else if (idCardNumber.equals("")) {
				MessageToast.show(PlusAskActivity.this, "请输入患者的身份证号", 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			} else if (!idCardValid) {
				MessageToast.show(PlusAskActivity.this, R.string.plus_ask_id_card_invalid, 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			} else if (phoneNumEditText.getText().toString().length() < 11) {
				MessageToast.show(PlusAskActivity.this, R.string.plus_ask_phone_invalid, 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			} else if (yzmeEditText.getText().toString().trim().equals("")) {
				MessageToast.show(PlusAskActivity.this, "请输入正确的验证码", 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			} else if (purposeSet.size() == 0) {
				MessageToast.show(PlusAskActivity.this, "请选择预约目的", 1000);
				canPatientSubmitQuestion = Boolean.valueOf(false);
			}

			// The dialog shows what will be sent, and the actual submission starts from the
			// dialog's submit button.
			if (canPatientSubmitQuestion) {
				dialogTime.setText(times.getText().toString().trim());
				dialogHosptial.setText(hostipalTextView.getText().toString().trim());
				dialogMoney.setText(moneyTextView.getText().toString().trim());
				dialogdoName.setText(docNameTextView.getText().toString().trim());
				dialogPateName.setText(patientNameEditText.getText().toString().trim());
				dialogAdress.setText(cytextBtn.getText().toString().trim());
				dialogphoneNum.setText(phoneNumEditText.getText().toString().trim());
				dialogIDC.setText(IDCardEditText.getText().toString().trim());
				confirmDialog.show();
			}

			break;
		}
	}

	private String databaseName = "PlusAskDatabase";
	private ImageView docPhotoImageView;

	/**
	 * Request 100 with result 110 carries the indexes of photos to remove, and only indexes 0 to 2
	 * are acted on. Every other request code goes to PhotoPickerManager. The superclass is called
	 * only when data is non-null.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 100) {
			if (resultCode == 110) {
				int[] anIntan = data.getExtras().getIntArray("PagerNum");
				for (int i = 0; i < anIntan.length; i++) {
					switch (anIntan[i]) {
					case 0:
						photoView.removePhoto(0);
						break;
					case 1:
						photoView.removePhoto(1);
						break;
					case 2:
						photoView.removePhoto(2);
					}
				}
			}
		} else
			PhotoPickerManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
		if (data != null)
			super.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	boolean resumed = false;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	private LocationHelper locationHelper = LocationHelper.getInstance();
	Drawable drawable = null;
	LoadingDialog loadingDialog = null;

	/**
	 * Order matters here: sharedPreferences and the views must exist before initView, and the
	 * confirm dialog fields are bound only afterwards.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.plus_ask);
		options = new Builder().showImageOnLoading(R.drawable.plus_icon).showImageForEmptyUri(R.drawable.plus_icon).showImageOnFail(R.drawable.plus_icon).cacheInMemory(true).cacheOnDisc().build();
		isLogin = UserSession.needsLogin();

		profileLoader = new ProfileLoader(this);
		// Appending the user id gives each user a separate preferences file; user id 42 gives
		// "PlusAskDatabase42".
		databaseName = databaseName + UserSession.getUserId();
		purposeSet.add(Integer.valueOf(1));
		sharedPreferences = getSharedPreferences(databaseName, MODE_PRIVATE);

		photoView = (SelectPhotoView1) findViewById(R.id.recycleView);

		getYzmTextView = (TextView) findViewById(R.id.sendSms_bt);
		getYzmTextView.setOnClickListener(this);
		docNameTextView = (TextView) findViewById(R.id.doc_name);
		departmentTextView = (TextView) findViewById(R.id.doc_department);
		hostipalTextView = (TextView) findViewById(R.id.doc_hospital);
		docTitleTextView = (TextView) findViewById(R.id.doc_title);
		edcHisTextView = (TextView) findViewById(R.id.doc_edu_history);
		times = (TextView) findViewById(R.id.changebtn);
		times.setOnClickListener(this);
		moneyTextView = (TextView) findViewById(R.id.timebtn);
		addressTextView = (TextView) findViewById(R.id.addressbtn);
		typeTextView = (TextView) findViewById(R.id.typebtn);
		docPhotoImageView = (ImageView) findViewById(R.id.plus_icon);
		yzmeEditText = (EditText) findViewById(R.id.yzm_ed);
		sumbitBtn = (Button) findViewById(R.id.plus_ask_submit_bt);
		cytextBtn = (TextView) findViewById(R.id.select_city_btn);
		hintView = (TextView) findViewById(R.id.zhushiTxt);
		hintView.setText("提示:上传疾病照片(方便专家更准确的诊断疾病)");
		phoneNumEditText = (EditText) findViewById(R.id.guanjia_tel);
		IDCardEditText = (EditText) findViewById(R.id.IDcard);
		patientNameEditText = (EditText) findViewById(R.id.patient_name);
		patientIllEditText = ((EditText) findViewById(R.id.patient_ill));
		patientConditionEdiText = (EditText) findViewById(R.id.patient_condition);
		pickImageView = ((ImageView) findViewById(R.id.img_pick));

		findViewById(R.id.btn4).setOnClickListener(this);

		CheckBox checkBoxOne = (CheckBox) findViewById(R.id.image1);
		CheckBox checkBoxTwo = (CheckBox) findViewById(R.id.image2);
		CheckBox checkBoxThree = (CheckBox) findViewById(R.id.image3);
		checkBoxOne.setOnCheckedChangeListener(checkListener);
		checkBoxTwo.setOnCheckedChangeListener(checkListener);
		checkBoxThree.setOnCheckedChangeListener(checkListener);
		checkBoxOne.setChecked(true);
		cytextBtn.setOnClickListener(this);
		patientConditionEdiText.setOnClickListener(this);
		patientNameEditText.setOnClickListener(this);
		sumbitBtn.setOnClickListener(this);
		DeviceInfo deviceInfo = new DeviceInfo(this);
		String phoneNumber = deviceInfo.getPhoneNumber();
		// The device number is used unless it starts with "00", and a "+86" prefix is stripped so
		// the field can meet the 11-character checks.
		if ((phoneNumber != null) && (!phoneNumber.startsWith("00")))
			phoneNumEditText.setText(phoneNumber.replace("+86", ""));
		phoneNumEditText.setOnClickListener(this);
		IDCardEditText.setOnClickListener(this);

		patientIllEditText.setOnClickListener(this);

		patientConditionEdiText.addTextChangedListener(new ConditionTextWatcher(this));

		patientIllEditText.addTextChangedListener(new IllnessTextWatcher(this));
		initView();

		confirmDialog = new Dialog(this, R.style.MyDialog);
		LayoutInflater infalter = (LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE);

		View view = infalter.inflate(R.layout.ask_confirm_dialog, null);

		confirmDialog.setContentView(view);
		dialogTime = (TextView) view.findViewById(R.id.time);
		dialogHosptial = (TextView) view.findViewById(R.id.hosptial);
		dialogMoney = (TextView) view.findViewById(R.id.money);
		dialogdoName = (TextView) view.findViewById(R.id.doName);
		dialogPateName = (TextView) view.findViewById(R.id.patientName);
		dialogAdress = (TextView) view.findViewById(R.id.adress);
		dialogphoneNum = (TextView) view.findViewById(R.id.phoneNum);
		dialogIDC = (TextView) view.findViewById(R.id.IDC);

		view.findViewById(R.id.gy_release_comment_btn).setOnClickListener(new ConfirmDialogCancelListener(this));
		view.findViewById(R.id.commit_gy_question).setOnClickListener(new ConfirmDialogSubmitListener(this));

		imagePicker = new ImagePicker(this);
		imagePicker.setListener(this);
	}

	/**
	 * Clears the listener only while it still points here, so a later registration by another
	 * screen is kept.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (locationHelper.listener == this) {
			locationHelper.listener = null;
		}
		photoView.recycleBitmaps();
		imagePicker.release();
	}

	// 选择目的的监听方法
	CompoundButton.OnCheckedChangeListener checkListener = new PurposeCheckedChangeListener(this);

	/**
	 * Reports the click fragments gathered since the last onResume, together with the location
	 * parameters.
	 */
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MyApplication.updateParams();
		StatHelper.report(MyApplication.getLocationParams() + "&test=chongfu" + statParams);
	}

	/**
	 * A login check runs only when login was required at creation and is no longer required.
	 * Clearing isLogin stops it from repeating on later resumes.
	 */
	protected void onResume() {
		super.onResume();
		resumed = true;
		hintView.setText("提示:上传疾病照片（方便专家更准确的诊断疾病）");
		StatService.onResume(this);
		StatHelper.onPageResume(this);
		statParams = "";

		if ((UserSession.needsLogin()) || (!isLogin)) {
			return;
		}
		isLogin = false;
		sumbitBtn.setEnabled(false);
		new LoginCheckTask(this).execute(new String[] { "" });
	}

	/**
	 * Saves the form only for registered users and visitors, so initView can refill it next time.
	 * Province and city are written only when non-null, and commit writes synchronously.
	 */
	protected void onStop() {
		super.onStop();
		// Cleared here while the screen is stopped.
		resumed = false;
		if (UserSession.isRegistered() || UserSession.isVisitor()) {
			File databaseDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Ask/" + "PlusAskDatabase" + "/");
			if (!databaseDir.exists())
				databaseDir.mkdirs();

			SharedPreferences.Editor editor = sharedPreferences.edit();
			String addresstext = cytextBtn.getText().toString().trim();
			String phoneNumtext = phoneNumEditText.getText().toString().trim();
			String IDcardtext = IDCardEditText.getText().toString().trim();
			String patientIlltext = patientIllEditText.getText().toString().trim();
			String patientConditionEditext = patientConditionEdiText.getText().toString().trim();
			editor.putString("addresstext", addresstext);
			editor.putString("phoneNumtext", phoneNumtext);
			editor.putString("IDcardtext", IDcardtext);
			editor.putString("patientIlltext", patientIlltext);
			editor.putString("patientConditionEditext", patientConditionEditext);
			editor.putInt("sex", sex);
			editor.putString("patientName", patientNameEditText.getText().toString().trim());
			editor.putInt("purpose", purpose);
			if (province != null)
				editor.putString("province", province);

			if (city != null)
				editor.putString("city", city);

			editor.commit();
		}
	}
}
