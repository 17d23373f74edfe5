/*
 * A form screen that adds a patient (mode 1) or edits one (mode 2) with name, phone, gender and
 * birth date, then sends it through RequestApi. onCreate reads the launch intent into mode and
 * patient first, then initViews renders the form from that state, then bindListeners routes clicks
 * to onClick. onClick dispatches to the birth picker, to validation and submit, to delete
 * confirmation, to gender selection and to back confirmation. Name and phone are read from the
 * EditTexts only at submit time, while birth and id live in patient and the chosen gender lives in
 * its own field.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.PatientBean;
import com.caldenex.askxywy.request.RequestApi;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.PhoneUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.widget.dialog.ConfirmDialog;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.util.DateUtil;
import com.caldenex.oauth.widget.DatePickerDialog;

public class PatientDetailEditActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * 1 means add and 2 means edit, taken from the "flag" extra with 1 as the default; any other
	 * value changes neither the title nor the delete row, and back then finishes without asking.
	 */
	private int mode;

	private TextView titleText;
	private RelativeLayout deleteLayout;
	private RelativeLayout ageLayout;
	private TextView ageText;
	private RelativeLayout submitLayout;
	
	/**
	 * In edit mode this holds the values passed in the intent, and in both modes the picker writes
	 * the chosen birth string here; submit reads birth and id back from this object.
	 */
	private PatientBean patient = new PatientBean();
	/**
	 * Holds 0 for no choice, or 1 or 2 for the selected option; it changes only through setGender,
	 * validateInput rejects 0, and submit sends it as a string such as "1".
	 */
	private int gender = 0; //默认没选择

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patient_detail_edit);
		
		// This must run before initViews, because initViews uses mode and patient to set the
		// title, the delete row and the prefilled fields.
		readIntent(getIntent());
		
		initViews();
		
		bindListeners();
		
		
	}


	/**
	 * flag is both the "flag" extra and the request code, so the caller's onActivityResult
	 * receives requestCode equal to flag; gender must be "1" or "2" for fillForm to preselect an
	 * option.
	 */
	public static void startEdit(Activity context, int flag, String name, String phone, String gender, String birth, String id) {
		Intent intent = new Intent();
		intent.putExtra("flag", flag);
		intent.putExtra("name", name);
		intent.putExtra("phone", phone);
		intent.putExtra("gender", gender);
		intent.putExtra("birth", birth);
		intent.putExtra("id", id);
		intent.setClass(context, PatientDetailEditActivity.class);
		context.startActivityForResult(intent, flag);
	}


	/**
	 * Uses plain startActivity, so no result comes back to the caller.
	 */
	public static void start(Context context, int flag) {
		Intent intent = new Intent();
		intent.putExtra("flag", flag);
		intent.setClass(context, PatientDetailEditActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Same as start, but flag is also the request code so the caller is notified when this screen
	 * finishes.
	 */
	public static void startForResult(Activity activity, int flag) {
		Intent intent = new Intent();
		intent.putExtra("flag", flag);
		intent.setClass(activity, PatientDetailEditActivity.class);
		activity.startActivityForResult(intent, flag);
	}

	@Override
	public void setStatistical() {
		// Chooses the page tag kept in the inherited statistical field; a mode other than 1 or 2
		// leaves it unchanged.
		if (mode == 2) {
			statistical = "p_edithealthyinfo";
		} else if (mode == 1) {
			statistical = "p_addhealthyinfo";
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patient_detail_edit_age) {
			showBirthPicker();
		} else if (v.getId() == R.id.patient_detail_edit_submit_layout) {
			submit();
		} else if (v.getId() == R.id.patient_detail_edit_delete_patient) {
			confirmDelete();
			AnalyticsTracker.trackEvent(this, "b_edithealthyinfo_delete");
		} else if (v.getId() == R.id.patient_detail_edit_gender_1_layout) {
			setGender(1);
		} else if (v.getId() ==  R.id.patient_detail_edit_gender_2_layout) {
			setGender(2);
		} else if (v.getId() == R.id.patient_detail_edit_title_back) {
			confirmBack();
		}
	}
	
	private void initViews() {
		titleText = (TextView) findViewById(R.id.patient_detail_edit_title_text);
		deleteLayout = (RelativeLayout) findViewById(R.id.patient_detail_edit_delete_patient);
		
		ageLayout = (RelativeLayout) findViewById(R.id.patient_detail_edit_age);
		ageText = (TextView) findViewById(R.id.patient_detail_edit_age_text);
		submitLayout = (RelativeLayout) findViewById(R.id.patient_detail_edit_submit_layout);
		// Passing the default 0 draws both gender options unselected; fillForm below may then
		// select one in edit mode.
		setGender(gender);//默认
		updateTitle(mode);
		updateDeleteVisibility(mode);
		fillForm(patient);
		
	}
	
	private void bindListeners() {
		ageLayout.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		findViewById(R.id.patient_detail_edit_gender_1_layout).setOnClickListener(this);;
		findViewById(R.id.patient_detail_edit_gender_2_layout).setOnClickListener(this);
		findViewById(R.id.patient_detail_edit_title_back).setOnClickListener(this);
	}
	
	private void readIntent(Intent intent) {
		mode = intent.getIntExtra("flag", 1);
		if (mode == 2) {
			patient.setName(intent.getStringExtra("name"));
			patient.setPhone(intent.getStringExtra("phone"));
			patient.setGender(intent.getStringExtra("gender"));
			patient.setBirth(intent.getStringExtra("birth"));
			patient.setId(intent.getStringExtra("id"));
		}
	}
	
	private void updateTitle(int mode) {
		if (mode == 1) {
			titleText.setText("添加患者");
		} 
		if (mode == 2) {
			titleText.setText("编辑患者");
		} 
	}
	
	private void updateDeleteVisibility(int mode) {
		if (mode == 1) {
			deleteLayout.setVisibility(View.GONE);
		}
		if (mode == 2) {
			deleteLayout.setVisibility(View.VISIBLE);
		}
	}
	
	private void fillForm(PatientBean patient) {
		// Only edit mode prefills, and an empty or null field leaves its widget as the layout set
		// it; a gender other than "1" or "2" keeps the 0 state, so validation will ask for a
		// choice.
		if (patient != null && mode == 2) {
			if (patient.getName() != null && patient.getName().length() > 0) {
				((EditText) findViewById(R.id.patient_detail_edit_name)).setText(patient.getName());
			}
			if (patient.getPhone() != null && patient.getPhone().length() > 0) {
				((EditText) findViewById(R.id.patient_detail_edit_phone)).setText(patient.getPhone());
			}
			if (patient.getGender() != null && patient.getGender().length() > 0) {
				if (patient.getGender().equals("1")) {
					setGender(1);
				} else if (patient.getGender().equals("2")){
					setGender(2);
				}
			}
			if (patient.getBirth() != null && patient.getBirth().length() > 0) {
				// The age text shows the year count DateUtil computes from the stored birth
				// string; validateInput checks only that this text is non-empty.
				String years = "" + DateUtil.getYearsSince(patient.getBirth());
				((TextView) findViewById(R.id.patient_detail_edit_age_text)).setText(years);
			}else {
				((TextView) findViewById(R.id.patient_detail_edit_age_text)).setText("");
			}
		}
	}
	
	private void confirmBack() {
		// This event is sent in every mode, before the branch, including edit mode.
		AnalyticsTracker.trackEvent(this, "b_addhealthyinfo_back");
    	if (mode == 1) {
    	  final ConfirmDialog dialog = new ConfirmDialog(this);
    	  dialog.setButtons("取消", "确认");
    	  dialog.setMessage("您确认放弃添加吗？");
    	  dialog.setButtonColors("#2ebef3", "#333333");
    	  dialog.setButtonListeners(new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View arg0) {
  				AnalyticsTracker.trackEvent(PatientDetailEditActivity.this, "b_addhealthyinfo_remind_cancel");
  				dialog.dismiss();
  			}
  		}, new View.OnClickListener() {
  			
  			@Override
  			public void onClick(View arg0) {
  				AnalyticsTracker.trackEvent(PatientDetailEditActivity.this, "b_addhealthyinfo_remind_confirm");
  				// finish() is called while the dialog is still showing; dismiss() then closes it
  				// before the window goes away.
  				finish();
  				dialog.dismiss();
  			}
  			
  		});
    	  dialog.show();
    	} else if (mode == 2) {
    		final ConfirmDialog dialog = new ConfirmDialog(this);
      	  dialog.setButtons("取消", "确认");
      	  dialog.setMessage("您确认放弃编辑吗？");
      	  dialog.setButtonColors("#2ebef3", "#333333");
      	  dialog.setButtonListeners(new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View arg0) {
    				dialog.dismiss();
    			}
    		}, new View.OnClickListener() {
    			
    			@Override
    			public void onClick(View arg0) {
    				finish();
    				dialog.dismiss();
    			}
    			
    		});
      	  dialog.show();
    	}
    	else {
    		finish();
    	}
    }
	
	private void showBirthPicker() {

		// The cast holds because createBirthDialog always builds a DatePickerDialog.
		final DatePickerDialog dialog = (DatePickerDialog) createBirthDialog();
		
		dialog.setOnDateSetListener(new com.caldenex.oauth.widget.DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(String year, String month, String day) {
				// The parts are joined exactly as the picker supplies them, for example "1990",
				// "05", "12" giving "1990-05-12".
				String birth = year + "-" + month + "-" + day;
				String string = "";
				string = "" + DateUtil.getYearsSince(birth);
				dialog.dismiss();
				// Filling the age text satisfies the age check in validateInput, and saving birth
				// into patient is what submit later sends.
				ageText.setText(string);
				patient.setBirth(birth);
			}
			
		});
		dialog.show();
	}
	
	private void submit() {
		// Nothing is sent unless every check passes; validateInput has already shown the reason
		// for a failure.
		if (validateInput()) {
			showDialog();
			String name = getInputName();
			String phone = getInputPhone();
			// Stays null in add mode; in edit mode it comes from the id passed in the intent.
			String id = null;
			String birth = getBirth();
			
			if (patient != null) {
				id = patient.getId();
			}
			if ( mode == 1 ) {
				AnalyticsTracker.trackEvent(this, "b_addhealthyinfo_save");
				ResponseCallback callback = new ResponseCallback() {
					
					@Override
					public void onResponse(BaseData data) {
						// On success the screen finishes without setResult, so the caller sees no
						// explicit result code; on failure it stays open with the error view.
						if (RequestHelper.checkResponse(PatientDetailEditActivity.this, data, true)) {
							finish();
							showSuccessView();
							
						} else {
							showErrorView();
						}				
					}
				};
				// Add mode sends no id; the three nulls and the trailing empty string are passed
				// unchanged.
				RequestApi.addZhuanjiaPatientFull(phone, name, null, null, 
						null, birth, gender +"", callback,"");
			} else if (mode == 2){  
				AnalyticsTracker.trackEvent(this, "b_edithealthyinfo_save");
				ResponseCallback callback = new ResponseCallback() {
					
					@Override
					public void onResponse(BaseData data) {
						if (RequestHelper.checkResponse(PatientDetailEditActivity.this, data, true)) {
							finish();
							showSuccessView();
							
						} else {
							showErrorView();
						}				
					}
				};
				// Edit mode sends the same fields as add, plus the id so the request targets the
				// existing patient.
				RequestApi.editZhuanjiaPatientFull(id, phone, name, null, null, 
						null, birth, gender +"", callback, "");
			}
		}
	}
	
	/**
	 * Checks run in a fixed order and only the first failure is shown as a toast; for example, a
	 * name of "ab" with an age filled but gender still 0 shows "请选择性别" and returns false. A name
	 * longer than 10 characters is rejected, and the phone must pass PhoneUtils.isValidPhone.
	 */
	private boolean validateInput() {
		if (getInputName() == null || getInputName().length() == 0) {
			ToastUtils.showLong(this, "请输入称呼");
		} else if (getInputName().length() > 10) {
			ToastUtils.showLong(this, "称呼限制10个字符");
		} else if (getInputAge() == null || getInputAge().length() == 0) {
			ToastUtils.showLong(this, "请输入年龄");
		}else if (gender == 0) {
			ToastUtils.showLong(this, "请选择性别");
		} else if (getInputPhone() == null || getInputPhone().length() == 0) {
			ToastUtils.showLong(this, "请输入手机号");
		} else if (!PhoneUtils.isValidPhone(getInputPhone())) {
			ToastUtils.showLong(this, "请输入正确的手机号");
		} else {
			return true;
		}
		return false;
	}
	
	private void confirmDelete() {
		final ConfirmDialog dialog = new ConfirmDialog(this);
  	  // The left button deletes and the right one cancels, the reverse of the back dialog's order.
  	  dialog.setButtons("删除", "取消");
  	  dialog.setMessage("删除该患者信息？");
  	  dialog.setButtonColors("#2ebef3", "#333333");
  	  dialog.setButtonListeners(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnalyticsTracker.trackEvent(PatientDetailEditActivity.this, "b_edithealthyinfo_remind_delete");
				showDialog();
				// Uses the id from the launch intent; this row is hidden in add mode, so the id
				// comes from an edit launch.
				RequestApi.deleteZhuanjiaPatient(patient.getId(), new ResponseCallback() {
					
					@Override
					public void onResponse(BaseData data) {
						if (RequestHelper.checkResponse(PatientDetailEditActivity.this, data, true)) {
							ToastUtils.showLong(PatientDetailEditActivity.this, "删除成功");
							finish();
							showSuccessView();
						} else {
							showErrorView();
						}
					}
				},"");	
				// The dialog closes as soon as the request is sent, before any response arrives.
				dialog.dismiss();
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AnalyticsTracker.trackEvent(PatientDetailEditActivity.this, "b_edithealthyinfo_remind_cancel");
				dialog.dismiss();
			}
			
		});
  	  dialog.show();
	}
	
	private String getInputName() {
		return ((EditText) findViewById(R.id.patient_detail_edit_name)).getText().toString();
	}
	private String getInputPhone() {
		return ((EditText) findViewById(R.id.patient_detail_edit_phone)).getText().toString();
	}
	private String getInputAge() {
		// Reads the displayed age, which only the birth picker or fillForm fill in.
		return ((TextView) findViewById(R.id.patient_detail_edit_age_text)).getText().toString();
	}
	private String getBirth() {
		return patient.getBirth();
	}
	/**
	 * The selected option gets the gender_select_1 background and white text, and the other gets
	 * gender_select_2 and grey; 0 gives both the grey unselected look. A value other than 0, 1 or
	 * 2 changes no view but is still stored.
	 */
	private void setGender (int gender) {
		if (gender == 1) {
			findViewById(R.id.patient_detail_edit_gender_1_layout).setBackgroundResource(R.drawable.gender_select_1);
			findViewById(R.id.patient_detail_edit_gender_2_layout).setBackgroundResource(R.drawable.gender_select_2);
			findViewById(R.id.patient_detail_edit_gender_1_img).setBackgroundResource(R.drawable.gender_male_1);
			findViewById(R.id.patient_detail_edit_gender_2_img).setBackgroundResource(R.drawable.gender_famale_2);
			((TextView) findViewById(R.id.patient_detail_edit_gender_1_text)).setTextColor(Color.parseColor("#ffffff"));
			((TextView) findViewById(R.id.patient_detail_edit_gender_2_text)).setTextColor(Color.parseColor("#999999"));
		} else if (gender == 2) {
			findViewById(R.id.patient_detail_edit_gender_1_layout).setBackgroundResource(R.drawable.gender_select_2);
			findViewById(R.id.patient_detail_edit_gender_2_layout).setBackgroundResource(R.drawable.gender_select_1);
			findViewById(R.id.patient_detail_edit_gender_1_img).setBackgroundResource(R.drawable.gender_male_2);
			findViewById(R.id.patient_detail_edit_gender_2_img).setBackgroundResource(R.drawable.gender_famale_1);
			((TextView) findViewById(R.id.patient_detail_edit_gender_1_text)).setTextColor(Color.parseColor("#999999"));
			((TextView) findViewById(R.id.patient_detail_edit_gender_2_text)).setTextColor(Color.parseColor("#ffffff"));
		} else if (gender == 0) { //其他 判断不出性别
			findViewById(R.id.patient_detail_edit_gender_1_layout).setBackgroundResource(R.drawable.gender_select_2);
			findViewById(R.id.patient_detail_edit_gender_2_layout).setBackgroundResource(R.drawable.gender_select_2);
			findViewById(R.id.patient_detail_edit_gender_1_img).setBackgroundResource(R.drawable.gender_male_1);
			findViewById(R.id.patient_detail_edit_gender_2_img).setBackgroundResource(R.drawable.gender_famale_1);
			((TextView) findViewById(R.id.patient_detail_edit_gender_1_text)).setTextColor(Color.parseColor("#999999"));
			((TextView) findViewById(R.id.patient_detail_edit_gender_2_text)).setTextColor(Color.parseColor("#999999"));
		}
		this.gender = gender;
	}
	
	/**
	 * Builds the birth picker as a title-less, transparent dialog anchored to the bottom of the
	 * screen and as wide as the display; a touch outside it cancels it.
	 */
	private Dialog createBirthDialog() {
		final DatePickerDialog dlg = new DatePickerDialog(this);
		// requestWindowFeature has to be called before the dialog is shown, which is why it runs
		// here during construction.
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dlg.setCanceledOnTouchOutside(true);
		Window window = dlg.getWindow();

		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = getWindowManager().getDefaultDisplay().getWidth();

		window.setAttributes(lp);

		return dlg;
	}
}
