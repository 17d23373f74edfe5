/*
 * Question-composing screen that collects gender, age, an anonymity flag, question text, optional
 * photos and dictated text, checks them, and starts the background submit tasks. A draft lives in
 * the SharedPreferences file named by mDatabaseName. onStop writes it and onCreate reads it back,
 * but only for logged-in or visitor sessions. A logged-out submit opens LoginActivity, and
 * onResume then compares against wasNotLoggedIn to submit automatically once login has happened.
 * Photo changes post message 1 to refreshHandler. The back button and the back key both go through
 * hasQuestionContent before leaving.
 */
package com.caldenex.ask.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.AlertDialogBuilder;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.MessageToast;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.SelectPhotoView;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.common.util.UserSession;
import com.caldenex.selectPhoto.Util.PhotoPickerManager;
import com.caldenex.stat.StatHelper;

import java.io.File;

public class AskQuestionActivity extends BaseActivity implements View.OnClickListener, SearchInputListener {

	/**
	 * Stays 0.0 unless LocationToken already holds a non-zero latitude when onCreate runs.
	 */
	double latitude = 0.0;
	double longitude = 0.0;
	int position = 0;
	String statParams = "";
	/**
	 * Set true only when the launching extras contain a "source" key and the caller is not the
	 * search list.
	 */
	boolean fromSource = false;

	String sBirthdayString = null;
	int sBirthdayIndex = 0;
	/**
	 * The two gender flags are kept mutually exclusive by the click handlers. onStop encodes them
	 * as 0 for male, 1 for female and -1 for neither.
	 */
	boolean sSexManChecked = false;
	private boolean sSexWomanChecked = false;
	boolean sAskAnonymityChecked;

	/**
	 * Static, so the value is shared by every instance. clearDraftAfterAsk reads it to choose an
	 * analytics event.
	 */
	static boolean sVoiceAvailable = false;

	/**
	 * Name of the SharedPreferences file holding the draft keys "details", "age", "sex" and
	 * "checkbox".
	 */
	String mDatabaseName = "AskQuestionDatabase";
	boolean pageVisible = false; // 判断界面是否拉起
	ProgressDialog progressDialog = null;
	AskQuestionTask askTask; // 后台提问线程

	View addPhotoLayout;
	private View searchEditArea;
	private Button backButton;
	Button submitButton;
	EditText detailsEdit;
	String did = "";
	String fromPage = "";
	String address;
	String city;
	String district;
	String street;
	String cityCode;
	View inflatedLayout;
	private EditText ageEdit;
	private ImageView maleImage;
	private ImageView femaleImage;
	private View anonymityLayout;
	ImageView anonymityImage;
	ImagePicker voicePicker;
	Time createTime; // 本activity创建的时间
	private String searchString = ""; // 在搜索界面输入的数据
	View addPhotoButton;
	SelectPhotoView selectPhotoView; // 已选择的图片
	boolean fromVoiceInput;
	private Handler refreshHandler = new AskQuestionHandler(this);
	/**
	 * Login state captured in onCreate. onResume compares it with the current state to detect a
	 * login made from this screen.
	 */
	private boolean wasNotLoggedIn;

	/**
	 * description: 语音输入后的返回文字调用
	 * 
	 * @param input
	 */
	@Override
	public final void appendText(String input) {
		// Dictated text is appended after the existing text, not inserted at the cursor. The
		// cursor is then moved to the end so further typing continues after it.
		String sPreviousInputString = detailsEdit.getText().toString(); // 之前的语音或者文字输入
		detailsEdit.setText(sPreviousInputString + input); // 附加这次语音输入的文字
		detailsEdit.setSelection(detailsEdit.length());
	}

	/**
	 * description: 接受照片选取结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request 100 with result 110 carries the indices of photos deleted in the preview screen.
		// Any other request is handed to the shared photo picker.
		if (requestCode == 100) {
			// 接受图片删除结果
			if (resultCode == 110) {
				Bundle bundle = data.getExtras();
				int nPagerNUm[] = bundle.getIntArray("PagerNum");
				// Only indices 0 to 2 remove a photo. Any other value falls through to the default
				// branch and is ignored.
				for (int i = 0; i < nPagerNUm.length; i++) {

					switch (nPagerNUm[i]) {
					case 0:
						selectPhotoView.removePhoto(0);
						break;
					case 1:
						selectPhotoView.removePhoto(1);
						break;
					case 2:
						selectPhotoView.removePhoto(2);
						break;

					default:
						break;
					}
				}
				// Message 1 asks refreshHandler to redraw the photo area after photos were
				// removed.
				Message sRefleshMsg = refreshHandler.obtainMessage(1);
				refreshHandler.sendMessage(sRefleshMsg);
			}
		} else {

			// 接受获取图片选取结果
			PhotoPickerManager.getInstance().onActivityResult(this,
					requestCode, resultCode, data);

			// The photo area is refreshed after every picker result, whether or not the user
			// picked something.
			Message sRefleshMsg = refreshHandler.obtainMessage(1);
			refreshHandler.sendMessage(sRefleshMsg);
		}

		// 排除返回值为null的情况
		if (data != null) {

			// The base class only sees results that carry an Intent.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:

			// Submission is gated in this order: input validation, then network, then login. Only
			// when all three pass is the question sent.
			if (validateInput()) {
				// 检测网络是否可用
				NetworkChecker tempNetworkCheck = new NetworkChecker(
						AskQuestionActivity.this);
				if (!tempNetworkCheck.isConnected()) {
					Toast tempToast = Toast.makeText(getApplicationContext(),
							R.string.info_no_network, Toast.LENGTH_SHORT);
					tempToast.setGravity(Gravity.CENTER, 0, 0);
					tempToast.show();
				} else {
					// When logged out, nothing is submitted here. onResume submits once it sees
					// the login succeeded.
					if (UserSession.isNotLoggedIn()) {
						Intent intent = new Intent(
								AskQuestionActivity.this, LoginActivity.class);
						startActivity(intent);
					} else {
						// 后台开始提问
						submitQuestion();
						new AskQuestionExtraTask(this).execute("");
						StatService.onEvent(AskQuestionActivity.this,
								"AskquestionClick", "提交次数");

					}
				}

			}
			break;
		case R.id.search_back_btn:
			StatService.onEvent(AskQuestionActivity.this,
					"AskquestionClick", "物理返回键");

			hideKeyboard();
			UserSession.getInstance();

			// Leaving with text or selected photos asks for confirmation first. An empty form
			// closes at once.
			if (hasQuestionContent()) {
				// 点击返回后弹出的提示框
				showCancelDialog();
			} else {
				finish();
			}
			break;

		case R.id.ask_question_male_img:
			StatService.onEvent(AskQuestionActivity.this,
					"AskquestionClick", "男");

			maleImage.setImageResource(R.drawable.nan_pre);
			femaleImage.setImageResource(R.drawable.nv_nor);
			sSexManChecked = true;
			sSexWomanChecked = false;
			break;

		case R.id.ask_question_female_img:
			StatService.onEvent(AskQuestionActivity.this,
					"AskquestionClick", "女");

			femaleImage.setImageResource(R.drawable.nv_pre);
			maleImage.setImageResource(R.drawable.nan_nor);
			sSexWomanChecked = true;
			sSexManChecked = false;
			break;

		case R.id.ask_question_search_edit:
			hideKeyboard();
			break;

		case R.id.ask_question_voice_info:
			StatService.onEvent(AskQuestionActivity.this,
					"AskquestionClick", "语音");

			voicePicker.start();
			break;

		case R.id.btnadd: // 添加图片按钮

			// With no photos yet, the picker popup opens directly. Otherwise the keyboard is
			// hidden and the photo layout is shown so the existing selection is visible.
			if (SelectPhotoView.getSelectedPhotos().size() == 0) {
				selectPhotoView.showPhotoPopup();
			} else {
				hideKeyboard();
				addPhotoLayout.setVisibility(View.VISIBLE);
			}

			break;

		}
	}

	/**
	 * description: 退出键盘
	 */
	final void hideKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so a keyboard the user opened
			// explicitly stays up.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
		}
	}

	/**
	 * description: 提问成功后统计并清空草稿
	 */
	static void clearDraftAfterAsk(AskQuestionActivity activity) {
		if (SelectPhotoView.getSelectedPhotos() != null) {
			StatService.onEvent(activity, "AskquestionClick",
					activity.getString(R.string.ask_event_with_photo));
		}
		if (!sVoiceAvailable) {
			StatService.onEvent(activity, "AskquestionClick",
					activity.getString(R.string.ask_event_without_voice));
		}
		activity.detailsEdit.setText("");
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				activity.mDatabaseName, Context.MODE_PRIVATE).edit();
		editor.putString("details", "");
		// commit writes synchronously. Any later draft read therefore sees the empty text.
		editor.commit();
		StatService.onEvent(activity, "AskquestionClick", "成功");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * description: 初始化activity
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ask_question_activity_layout);

		MyApplication.getInstance();

		// Read once here. onResume needs the state from before any login screen was opened.
		wasNotLoggedIn = UserSession.isNotLoggedIn();

		createTime = new Time();
		createTime.setToNow();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			fromPage = bundle.getString("from");
			// Coming from the search list, the typed search words become the question text and the
			// did/position extras are not read.
			if ("CommonSearchListActivity".equals(fromPage)) {
				searchString = bundle.getString("searchStr");

			} else {
				did = bundle.getString("did");
				position = bundle.getInt("position", 0);
				if (bundle.containsKey("source")) {
					fromSource = true;
				}
			}
		}

		detailsEdit = (EditText) findViewById(R.id.ask_question_detials_edit_view);
		detailsEdit.setOnClickListener(this);
		// 将检索词放置到输入框中
		detailsEdit.setText(searchString);

		new TitleBar(this, R.string.ask_question_title);
		backButton = (Button) findViewById(R.id.search_back_btn);
		backButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_search);
		submitButton.setOnClickListener(this);
		submitButton.setText("提交");
		submitButton.setVisibility(View.VISIBLE);

		submitButton.setTextColor(getResources().getColor(R.color.REDCOLOR));

		detailsEdit = (EditText) findViewById(R.id.ask_question_detials_edit_view);
		maleImage = (ImageView) findViewById(R.id.ask_question_male_img);
		femaleImage = (ImageView) findViewById(R.id.ask_question_female_img);
		maleImage.setOnClickListener(this);
		femaleImage.setOnClickListener(this);

		searchEditArea = findViewById(R.id.ask_question_search_edit);
		searchEditArea.setOnClickListener(this);
		inflatedLayout = View.inflate(this, R.layout.ask_question_patient_info, null);
		ageEdit = (EditText) findViewById(R.id.ask_question_age_edit_view);

		anonymityLayout = findViewById(R.id.anonymity_layout);
		anonymityLayout.setOnClickListener(new AnonymityClickListener(this));
		anonymityImage = (ImageView) findViewById(R.id.anonymity_image);

		UserSession.getInstance();
		if (UserSession.isLoggedIn()
				|| UserSession.isVisitor()) {
			// 获取就得草稿
			SharedPreferences mRestoreInfoPreferences = getSharedPreferences(
					mDatabaseName, Context.MODE_PRIVATE);
			String tempQuestionDetailsString = mRestoreInfoPreferences
					.getString("details", null);

			sBirthdayString = mRestoreInfoPreferences.getString("age", null);
			// Sex is stored as 1 for female, 0 for male and -1 for unset. -1 is also the default
			// when no draft exists.
			int isMan = mRestoreInfoPreferences.getInt("sex", -1);
			if (isMan == 1) {
				femaleImage.setImageResource(R.drawable.nv_pre);
				maleImage.setImageResource(R.drawable.nan_nor);
				sSexWomanChecked = true;
			} else if (isMan == 0) {
				maleImage.setImageResource(R.drawable.nan_pre);
				femaleImage.setImageResource(R.drawable.nv_nor);
				sSexManChecked = true;
			} else {
				femaleImage.setImageResource(R.drawable.nv_nor);
				maleImage.setImageResource(R.drawable.nan_nor);
			}

			// 获取草稿箱中关于匿名的复选框是否之前被选中
			if (mRestoreInfoPreferences.getInt("checkbox", 0) == 1) {
				sAskAnonymityChecked = true;
				anonymityImage.setImageResource(R.drawable.anonymity_checked);
			} else {
				sAskAnonymityChecked = false;
				anonymityImage.setImageResource(R.drawable.anonymity_unchecked);
			}
			if (tempQuestionDetailsString != null)
				tempQuestionDetailsString = tempQuestionDetailsString.trim();
			if (!"CommonSearchListActivity".equals(fromPage)) {
				detailsEdit.setText(tempQuestionDetailsString);
			}

			detailsEdit.setSelection(detailsEdit.length());
			detailsEdit.requestFocus();
			if (sBirthdayString != null && !sBirthdayString.equals(""))
				ageEdit.setText(sBirthdayString);

		}

		detailsEdit.requestFocus();
		detailsEdit.addTextChangedListener(new QuestionTextWatcher(this));

		// 设置过地址信息
		if (LocationToken.latitude != 0.0) {
			latitude = LocationToken.latitude;
			longitude = LocationToken.longitude;
			address = LocationToken.address;
			city = LocationToken.city;// 市
			district = LocationToken.district;// 区
			street = LocationToken.street;
			cityCode = LocationToken.cityCode;// 住址编码
		}

		// 添加语音输入
		findViewById(R.id.ask_question_voice_info).setOnClickListener(this);
		voicePicker = new ImagePicker(this);
		// This activity receives the dictated text through appendText.
		voicePicker.setListener(this);

		selectPhotoView = (SelectPhotoView) findViewById(R.id.select_photo_mgv);

		// The photo view posts its refresh messages back through the same handler used by
		// onActivityResult.
		selectPhotoView.setHandler(refreshHandler);

		// 是否显示图片添加界面
		addPhotoLayout = findViewById(R.id.layout_addpic);

		// 添加图片事件
		addPhotoButton = findViewById(R.id.btnadd);
		addPhotoButton.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Bitmaps and the voice input are released once the screen is destroyed.
		selectPhotoView.recycleBitmaps();
		voicePicker.release();

	}

	/**
	 * description: 按键处理
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			StatService.onEvent(AskQuestionActivity.this,
					"AskquestionClick", "标题返回键");

			UserSession.getInstance();

			// The back key is consumed only when a confirmation dialog is shown. For an empty
			// form, the default handling closes the screen.
			if (hasQuestionContent()) {
				showCancelDialog();
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent means a later getIntent call sees the newest launch extras.
		setIntent(intent);
	}

	/**
	 * description: 判断界面不可见
	 */
	@Override
	public void onPause() {
		super.onPause();

		pageVisible = false;
		StatService.onPause(this);

		MyApplication.getInstance();
		// The location parameters and statParams are joined and passed to StatHelper when the
		// screen goes to the background.
		StatHelper.onPause(MyApplication.getLocationParams()+statParams);
	}

	/**
	 * description: 判断界面可见
	 */
	@Override
	public void onResume() {
		super.onResume();
		pageVisible = true;
		StatService.onResume(this);
		StatHelper.onResume(this);

		statParams = "";
		// A login that happened while this screen was hidden triggers the pending submission once,
		// and the flag is cleared so it cannot fire again.
		if (wasNotLoggedIn && !UserSession.isNotLoggedIn()) {
			wasNotLoggedIn = false;
			submitQuestion();
		}
	}

	/**
	 * description: 判断界面已不可见
	 */
	@Override
	protected void onStop() {
		super.onStop();
		int tempCheckBoxValue;// 匿名为1
		int tempSexValue;

		UserSession.getInstance();
		if (UserSession.isLoggedIn()
				|| UserSession.isVisitor()) {
			File file = new File("/sdcard/Ask/AskQuestionDatabase/");
			if (!file.exists()) {
				file.mkdirs();
			}
			// 初始化草稿箱用的sharedPreferences
			SharedPreferences mSharedPreferences = getSharedPreferences(
					mDatabaseName, Context.MODE_PRIVATE);
			SharedPreferences.Editor mEditor = mSharedPreferences.edit();
			String tempQuestionDetailsString = detailsEdit.getText().toString();

			// Female overrides male: man-only gives 0, woman-only gives 1, neither gives -1.
			tempSexValue = sSexManChecked ? 0 : -1;
			tempSexValue = sSexWomanChecked ? 1 : tempSexValue;

			String tempAgeString = ageEdit.getText().toString();
			tempCheckBoxValue = sAskAnonymityChecked ? 1 : 0;
			mEditor.putInt("checkbox", tempCheckBoxValue);
			mEditor.putString("details", tempQuestionDetailsString);
			mEditor.putInt("sex", tempSexValue);
			mEditor.putString("age", tempAgeString);
			// The draft is saved on every stop, so text typed before switching apps or opening the
			// login screen is restored by the next onCreate.
			mEditor.commit();
		}
	}

	/**
	 * description: 点击屏幕则键盘隐藏
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCurrentFocus() == null) {
			return super.onTouchEvent(event);
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any touch not handled by a child view hides the keyboard. The return value reports
		// whether it was actually hidden.
		return imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				0);
	}

	/**
	 * description: 校验输入项目内容
	 * 
	 * @return true表示校验成功，否则表示校验失败
	 */
	private Boolean validateInput() {
		// Checks run in a fixed order and stop at the first failure. Each failure shows its own
		// toast, and most also move focus to the field at fault.
		if (!sSexManChecked && !sSexWomanChecked) { // 没选性别
			MessageToast.show(AskQuestionActivity.this,
					R.string.ask_gender_empty);
			return false;
		} else {
			sBirthdayString = ageEdit.getText().toString();
			if (sBirthdayString.equals("")) {
				ageEdit.requestFocus();
				MessageToast.show(AskQuestionActivity.this,
						R.string.ask_age_empty);
				return false;
			}
			// 判断是否输入的年龄范围合法
			try {
				int agenumber = Integer.valueOf(sBirthdayString);
				// Accepted ages are 1 to 120 inclusive. For example, 0 and 121 are both rejected.
				if (agenumber <= 0 || agenumber > 120) {
					ageEdit.requestFocus();
					MessageToast.show(AskQuestionActivity.this,
							R.string.ask_age_out_of_range);
					return false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		if (detailsEdit.getText().toString().equals("")) {
			detailsEdit.requestFocus();
			MessageToast.show(AskQuestionActivity.this,
					R.string.ask_question_input_empty_tip);
			return false;
		} else if (detailsEdit.getText().toString().trim().length() < 10) { // 判断字数是否小于10
			detailsEdit.requestFocus();
			MessageToast.show(AskQuestionActivity.this,
					R.string.ask_details_too_short);
			return false;
		} else if (detailsEdit.getText().toString().trim().length() > 500) { // 判断字数是否大于500
			detailsEdit.requestFocus();
			MessageToast.show(AskQuestionActivity.this,
					R.string.ask_question_input_length_tip);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * description: 判断问题是否有文字或图片
	 * 
	 * @return true表示不为空，否则为空
	 */
	private boolean hasQuestionContent() {
		// Length here is untrimmed, so text made only of spaces still counts as content and
		// triggers the confirmation dialog.
		if (detailsEdit.getText().toString().length() > 0
				|| SelectPhotoView.getSelectedPhotos().size() > 0) {
			return true;
		}

		return false;
	}

	/**
	 * description: 点击返回弹出框
	 * 
	 */
	private void showCancelDialog() {
		AlertDialogBuilder dialog = new AlertDialogBuilder(
				AskQuestionActivity.this);

		dialog.setMessage("您确定取消提问吗？").setOnConfirmListener(
				new CancelAskDialogListener(this)).show();

	}

	/**
	 * description: 提交问题
	 */
	private void submitQuestion() {

		submitButton.setEnabled(false);

		// A new task is created on each call, because an AsyncTask-style execute can run only once
		// per instance.
		askTask = new AskQuestionTask(this);
		askTask.execute(new String[] { "" });
	}
}
