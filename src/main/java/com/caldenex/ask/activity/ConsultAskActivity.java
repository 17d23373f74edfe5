/*
 * A form for asking a doctor a consultation question, covering the patient's condition, illness
 * detail, age, gender, city, phone and photos. onCreate reads the target doctor and source from
 * the "consult" preferences, which ConsultdetailActivity writes, and reads the illness name and
 * state from "yizhenInfo". It then fills the form from one of three places: intent extras when
 * editing an existing question (isAlter), the draft that onStop saved, or the stored illness name,
 * which hides the condition field. onClick checks the fields in a fixed order and then either
 * opens login or starts SubmitTask. onStop saves the form as a draft except in edit mode.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.LocationToken;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.LoadingDialog;
import com.caldenex.ask.util.MessageToast;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.SelectPhotoView1;
import com.caldenex.common.util.TelephonyHelper;
import com.caldenex.common.util.UserSession;
import com.caldenex.stat.StatHelper;
import com.caldenex.selectPhoto.Util.PhotoPickerManager;

import java.io.File;

/**
 * 咨询提问
 */
public class ConsultAskActivity extends BaseActivity
    implements View.OnClickListener, SearchInputListener
{
    
    /**
     * Coordinates are only set from LocationToken in onCreate; they stay 0 when no located
     * province and city exist.
     */
    double latitude = 0, longitude = 0;
    
    Time currentTime;
    
    /**
     * Gender code stored in the draft and passed by editing extras: 1 means female, any other
     * value is shown as male.
     */
    int sex = 0;
    
    Button submitButton;
    
    private ImageView genderIconLeft, genderIconRight;
    
    /**
     * Used both as the SharedPreferences name for the draft and as a folder name under external
     * storage in onStop.
     */
    private String databaseName = "ConsultAskDatabase";
    
    EditText illDetailEdit;
    
    EditText ageEdit;
    
    String yizhenId;
    
    /**
     * Read from "yizhenInfo"; a value of 3 clears yizhenId, and any value of 3 or more makes the
     * condition field editable.
     */
    int yizhenState;
    
    long docId;
    
    String comeFrom;
    
    SharedPreferences yizhenPrefs;
    
    View cityView;
    
    TextView cityText;
    
    EditText phoneEdit;
    
    View ageRow;
    
    EditText patientIllEdit;
    
    ContentWatcher ageWatcher, phoneWatcher;
    
    String province, city;
    
    SharedPreferences draftPrefs;
    
    ImagePicker photoHelper;
    
    SelectPhotoView1 photoView;
    
    int maxIllDetailLength = 500;
    
    int textLength;
    
    int textCount;
    
    CharSequence pendingInput;
    
    /**
     * illName comes from "yizhenInfo" preferences; questionId is only set from extras when editing
     * an existing question.
     */
    String illName = "", questionId = "";
    
    /**
     * True between onResume and onPause.
     */
    boolean isResumed = false;
    
    String locationDistrict, locationStreet, locationDetail;
    
    String ageText = "";
    
    /**
     * The gender the user currently has selected; onStop converts it to sex (false gives 1, true
     * gives 0) before saving.
     */
    boolean isMale = true;
    
    boolean hasPatientInfo, hasIllDetail;
    
    Drawable placeholderImage = null;
    
    LoadingDialog loadingDialog = null;
    
    String cachedText = "";
    
    /**
     * True when the intent asks to edit an existing question; it makes onCreate read extras
     * instead of the draft and stops onStop from overwriting the draft.
     */
    boolean isAlter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_consult_ask);
        
        photoHelper = new ImagePicker(this);
        photoHelper.setListener(this);
        
        currentTime = new Time();
        currentTime.setToNow();
        // Both values are written by ConsultdetailActivity just before it starts this screen, so
        // they describe the doctor being consulted.
        docId = getSharedPreferences("consult", Context.MODE_PRIVATE).getLong("docID", 0);
        comeFrom = getSharedPreferences("consult", Context.MODE_PRIVATE).getString("comefrom", "");
        yizhenPrefs = getSharedPreferences("yizhenInfo", Context.MODE_PRIVATE);
        yizhenId = yizhenPrefs.getString("YiZhenId", "");
        illName = yizhenPrefs.getString("illname", "");
        yizhenState = yizhenPrefs.getInt("yizhenState", 0);
        // State 3 discards the stored id, so the question is not tied to that record.
        if (yizhenState == 3)
        {
            yizhenId = "";
        }
        draftPrefs = getSharedPreferences(databaseName, Context.MODE_PRIVATE);
        
        new TitleBar(this, R.string.consultask);
        
        Button cancelBtn = (Button) findViewById(R.id.button_back);
        cancelBtn.setOnClickListener(this);
        
        submitButton = (Button) findViewById(R.id.button_save);
        submitButton.setOnClickListener(this);
        submitButton.setText("提交");
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setTextColor(getResources().getColor(R.color.normal_blue));
        
        photoView = (SelectPhotoView1) findViewById(R.id.consult_ask_pictures);
        
        illDetailEdit = (EditText) findViewById(R.id.et_content);
        ageEdit = (EditText) findViewById(R.id.age_new);
        cityView = findViewById(R.id.city_new);
        cityText = (TextView) findViewById(R.id.getcitytext);
        phoneEdit = (EditText) findViewById(R.id.phone_new);
        ageRow = findViewById(R.id.ageRow);
        patientIllEdit = (EditText) findViewById(R.id.patientill_new);
        
        genderIconLeft = (ImageView) findViewById(R.id.genderlayout_left);
        genderIconRight = (ImageView) findViewById(R.id.genderlayout_right);
        
        findViewById(R.id.linearLayout_add_picture).setOnClickListener(this);
        illDetailEdit.setOnClickListener(this);
        cityView.setOnClickListener(this);
        
        TelephonyHelper telMgr = new TelephonyHelper(this);
        String telNumber = telMgr.getPhoneNumber();
        // Numbers starting with "00" are skipped, and every "+86" in the number is removed before
        // it fills the phone field.
        if (telNumber != null && !telNumber.startsWith("00"))
        {
            phoneEdit.setText(telNumber.replace("+86", ""));
        }
        phoneEdit.setOnClickListener(this);
        patientIllEdit.setOnClickListener(this);
        // The age and phone watchers are kept as fields because refreshSubmitButton reads their
        // filled flags.
        patientIllEdit.addTextChangedListener(new PatientIllWatcher(this));
        
        genderIconLeft.setOnClickListener(this);
        genderIconRight.setOnClickListener(this);
        
        ageWatcher = new ContentWatcher(this);
        phoneWatcher = new ContentWatcher(this);
        phoneEdit.addTextChangedListener(phoneWatcher);
        ageEdit.addTextChangedListener(ageWatcher);
        
        illDetailEdit.addTextChangedListener(new IllDetailWatcher(this));
        
        // The condition field is editable only when there is no stored illness name or the state
        // is 3 or higher; otherwise the else branch fills it from illName and hides it.
        if (illName.equals("") || yizhenState >= 3)
        {
            patientIllEdit.setVisibility(View.VISIBLE);
            Bundle extras = getIntent().getExtras();
            if (extras != null)
            {
                // When extras are null, isAlter stays false, so the edit branch below, which
                // dereferences extras, only runs with extras present.
                isAlter = extras.getBoolean("isAlter", false);
            }
            if (isAlter)
            {
                docId = extras.getLong("docID");
                questionId = extras.getString("questionID");
                illDetailEdit.setText(extras.getString("illDetail"));
                
                String birthDaytext = extras.getString("birthDaytext");
                if (birthDaytext != null && !birthDaytext.equals(""))
                {
                    ageEdit.setText(birthDaytext);
                }
                // A missing "sex" extra defaults to 0 and shows the male icons.
                sex = extras.getInt("sex", 0);
                if (sex == 1)
                {
                    genderIconRight.setImageResource(R.drawable.login_ic_gender_woman_sel);
                    genderIconLeft.setImageResource(R.drawable.login_ic_gender_man_nor);
                    isMale = false;
                }
                else
                {
                    genderIconLeft.setImageResource(R.drawable.login_ic_gender_man_sel);
                    genderIconRight.setImageResource(R.drawable.login_ic_gender_woman_nor);
                    isMale = true;
                }
            }
            else
            {
                // These locals shadow the province and city fields, so the draft values are only
                // copied to the fields in the else-if branch.
                String birthDaytext = draftPrefs.getString("birthDaytext", null);
                String province = draftPrefs.getString("province", null);
                String city = draftPrefs.getString("city", null);
                String phoneNumtext = draftPrefs.getString("phoneNumtext", null);
                String patientIlltext = draftPrefs.getString("patientIlltext", null);
                String illDetailEditext = draftPrefs.getString("illDetailEditext", null);
                // A located address from LocationToken takes priority over the draft location;
                // when either part is null, the fields end up holding the draft values, or null if
                // the draft has none.
                this.province = LocationToken.address;
                this.city = LocationToken.city;
                if (this.province != null && this.city != null)
                {
                    this.latitude = LocationToken.latitude;
                    this.longitude = LocationToken.longitude;
                    this.province = LocationToken.address;
                    this.city = LocationToken.city;
                    this.locationDistrict = LocationToken.district;
                    this.locationStreet = LocationToken.street;
                    this.locationDetail = LocationToken.cityCode;
                    // The name is shown once when province and city match: province "A" with city
                    // "A" shows "A", while "A" with "B" shows "AB".
                    if (this.province.equals(this.city))
                    {
                        cityText.setText(this.province);
                    }
                    else
                    {
                        cityText.setText(this.province + this.city);
                    }
                }
                else if (province != null && city != null)
                {
                    this.province = province;
                    this.city = city;
                    if (this.province.equals(this.city))
                    {
                        cityText.setText(province);
                    }
                    else
                    {
                        cityText.setText(province + city);
                    }
                }
                
                // An absent draft value gives 0, which selects male.
                sex = draftPrefs.getInt("sex", 0);
                if (sex == 1)
                {
                    genderIconRight.setImageResource(R.drawable.login_ic_gender_woman_sel);
                    genderIconLeft.setImageResource(R.drawable.login_ic_gender_man_nor);
                    isMale = false;
                }
                else
                {
                    genderIconLeft.setImageResource(R.drawable.login_ic_gender_man_sel);
                    genderIconRight.setImageResource(R.drawable.login_ic_gender_woman_nor);
                    isMale = true;
                }
                
                if (birthDaytext != null && !birthDaytext.equals(""))
                {
                    ageEdit.setText(birthDaytext);
                }
                
                if (phoneNumtext != null && !phoneNumtext.equals(""))
                {
                    phoneEdit.setText(phoneNumtext);
                }
                
                // Condition and detail are restored without the emptiness checks used for age and
                // phone.
                patientIllEdit.setText(patientIlltext);
                illDetailEdit.setText(illDetailEditext);
            }
        }
        else
        {
            // The hidden field still carries the illness name, so the first submit check, which
            // requires non-empty condition text, passes.
            patientIllEdit.setText(illName);
            patientIllEdit.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 100 is the photo preview; every other request code is passed on to
        // PhotoPickerManager.
        switch (requestCode)
        {
            case 100:
                // Result 110 carries a "PagerNum" int array of photo slots to remove; only slots
                // 0, 1 and 2 are handled, in array order, and other values are ignored.
                if (resultCode == 110)// 删除成功要更新图片
                {
                    Bundle bundle = data.getExtras();
                    int[] temCount = bundle.getIntArray("PagerNum");// 取出传回的值进行相应的删除
                    for (int i = 0; i < temCount.length; i++)
                    {
                        switch (temCount[i])
                        {
                            case 0:
                                photoView.removePhoto(0);
                                break;
                            case 1:
                                photoView.removePhoto(1);
                                break;
                            case 2:
                                photoView.removePhoto(2);
                                break;
                            default:
                                break;
                            
                        }
                    }
                }
                
                break;
            default:
                PhotoPickerManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
                break;
        }
        // The base class is only told about results that come with data.
        if (data != null)
        {
            
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onClick(View view)
    {
        
        Boolean pass = true;
        
        switch (view.getId())
        {
            case R.id.linearLayout_add_picture:
                // Photo picking results come back through onActivityResult.
                photoHelper.open();
                break;
            case R.id.button_back:
                // The keyboard is hidden before finishing so it does not stay on screen after the
                // form closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(illDetailEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                break;
            case R.id.genderlayout_left:
                genderIconLeft.setImageResource(R.drawable.login_ic_gender_man_sel);
                genderIconRight.setImageResource(R.drawable.login_ic_gender_woman_nor);
                isMale = true;
                break;
            case R.id.genderlayout_right:
                genderIconRight.setImageResource(R.drawable.login_ic_gender_woman_sel);
                genderIconLeft.setImageResource(R.drawable.login_ic_gender_man_nor);
                isMale = false;
                break;
            case R.id.city_new:
            {
                // Each listener receives this activity, and the dismiss and cancel-button
                // listeners also receive the dialog, so they can read the choice and update the
                // city fields.
                final DialogCitySelect cityManage = new DialogCitySelect(this);
                cityManage.show();
                cityManage.dialog.setOnDismissListener(new CityDismissListener(this, cityManage));
                cityManage.dialog.setOnCancelListener(new CityDialogCancelListener(this));
                cityManage.cancelButton.setOnClickListener(new CityCancelButtonListener(this, cityManage));
            }
                break;
            case R.id.button_save:
                // Checks run in order, and only the first failing one shows its toast: condition,
                // detail present, detail of at least 5 trimmed characters (for example "  abc  "
                // trims to 3 and fails), age present, age from 1 to 120, city, and phone of at
                // least 11 characters.
                if (patientIllEdit.getText().toString().equals(""))
                {
                    MessageToast.show(this, R.string.tip_irregular_customer);
                    pass = false;
                }
                else if (illDetailEdit.getText().toString().equals(""))
                {
                    MessageToast.show(this, R.string.tip_irregular_detail);
                    pass = false;
                }
                else if (illDetailEdit.getText().toString().trim().length() < 5)
                {
                    MessageToast.show(this, R.string.user_detail);
                    pass = false;
                }
                else if (ageEdit.getText().toString().equals(""))
                {
                    MessageToast.show(this, R.string.tip_irregular_age);
                    pass = false;
                }
                else
                {
                    ageText = ageEdit.getText().toString();
                    // The age is parsed from the field text; 0 or 121 is rejected below, while 1
                    // and 120 pass.
                    int age = Integer.valueOf(ageText);
                    if (age <= 0 || age > 120)
                    {
                        MessageToast.show(this, R.string.user_age);
                        ageEdit.requestFocus();
                        pass = false;
                    }
                    else if (cityText.getText().toString().equals(""))
                    {
                        MessageToast.show(this, R.string.tip_irregular_city);
                        pass = false;
                    }
                    else if (phoneEdit.getText().length() < 11)
                    {
                        MessageToast.show(this, R.string.tip_irregular_phone);
                        pass = false;
                    }
                    else
                    {
                        // When login is needed, nothing is submitted; the user has to tap submit
                        // again after logging in.
                        if (UserSession.needLogin())
                        {
                            startActivity(new Intent(this, LoginActivity.class));
                        }
                        else
                        {
                            submitButton.setTextColor(getResources().getColor(R.color.normal_blue));
                            new SubmitTask(this).execute("");
                        }
                    }
                }
                break;
            
            default:
                break;
        }
    }
    
    // 监听输入框
    @Override
    public final void insertText(String text)
    {
        // Appends the given text to the illness detail and moves the cursor to the end, so
        // repeated inserts build up in order.
        String strCurrent = illDetailEdit.getText().toString();
        if (strCurrent != null)
        {
            text = strCurrent + text;
        }
        illDetailEdit.setText(text);
        illDetailEdit.setSelection(text.length());
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        
        // Releases the photo previews and the picker after the base teardown.
        photoView.recycleBitmaps();
        photoHelper.release();
    }
    
    /**
     * Back only finishes the activity, skipping the default back handling. Other keys go to
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Appended to the location params for the pause statistic; onResume resets it to empty.
     */
    String pageTag = "";
    
    @Override
    protected void onPause()
    {
        super.onPause();
        isResumed = false;
        StatService.onPause(this);
        MyApplication.onPageEnd();
        StatHelper.onPause(MyApplication.getLocationParams() + pageTag);
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        isResumed = true;
        StatService.onResume(this);
        StatHelper.onResume(this);
        pageTag = "";
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        // In edit mode the draft is left alone, so editing a question never replaces the saved
        // new-question draft.
        if (!isAlter)
        {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Ask/" + databaseName + "/");
            if (!file.exists())
            {
                file.mkdirs();
            }
            SharedPreferences.Editor editor = draftPrefs.edit();
            
            // Values are trimmed before they are saved, so restored fields have no surrounding
            // spaces.
            String birthDaytext = ageEdit.getText().toString().trim();
            String phoneNumtext = phoneEdit.getText().toString().trim();
            String patientIlltext = patientIllEdit.getText().toString().trim();
            String illDetailEditext = illDetailEdit.getText().toString().trim();
            
            editor.putString("birthDaytext", birthDaytext);
            editor.putString("phoneNumtext", phoneNumtext);
            editor.putString("patientIlltext", patientIlltext);
            editor.putString("illDetailEditext", illDetailEditext);
            
            // Null province or city are not written, which keeps an earlier saved location;
            // clearInput sets them to "" instead, so that empty value is written.
            if (province != null)
            {
                editor.putString("province", province);
            }
            if (city != null)
            {
                editor.putString("city", city);
            }
            if (isMale)
                sex = 0;
            else
                sex = 1;
            editor.putInt("sex", sex);
            // commit writes the draft synchronously before onStop returns.
            editor.commit();
        }
    }
    
    // 所有必填项都已填写时提交按钮换色
    void refreshSubmitButton()
    {
        // When the condition, age, phone and detail flags are all set, the button takes the
        // consult_submit_text_disabled colour; otherwise it takes normal_blue.
        if (hasPatientInfo && ageWatcher.filled && phoneWatcher.filled && hasIllDetail)
        {
            submitButton.setTextColor(getResources().getColor(R.color.consult_submit_text_disabled));
        }
        else
        {
            submitButton.setTextColor(getResources().getColor(R.color.normal_blue));
        }
    }
    
    // 清空已填写的内容
    void clearInput()
    {
        ageEdit.setText("");
        cityText.setText("");
        phoneEdit.setText("");
        patientIllEdit.setText("");
        illDetailEdit.setText("");
        // Sets province and city to empty strings rather than null, so the next onStop writes
        // empty values over the stored location, and selects male so 0 is saved.
        province = "";
        city = "";
        isMale = true;
    }
    
}
