/*
 * Runs a screen for booking an appointment with a doctor. It reads a JSON extra describing the
 * doctor and time slot, loads the doctor's details, collects patient details and visit purposes,
 * and submits the booking, with an optional VIP verification first. onCreate calls initViews,
 * which parses the extra into orderInfo, picks one of two layouts and calls loadDoctorInfo;
 * DoctorCallback then fills the views, resultData and the time-slot dialog. A submit goes onClick
 * → validateAndSubmit → submitBookingRequest, or → submitVipBooking, whose VipVerifyCallback leads
 * to retryWithVip or handleVipVerifyResult; CommitCallback then routes the reply to
 * handleBookingSuccess or handleCommitResult. bookingEntity, rdtimeList, selectedRdtime,
 * purposeList and vipVerified are set by these callbacks and read at submit time, so the doctor
 * load must finish before either submit path sends anything.
 */
package com.caldenex.askxywy.domain.orderdoctor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.BookingResultActivity;
import com.caldenex.askxywy.activities.SelectUserActivity;
import com.caldenex.askxywy.constants.RewardConstants;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.BookingCommitEntity;
import com.caldenex.askxywy.model.entity.BookingCommitVipEntity;
import com.caldenex.askxywy.model.entity.BookingEntity;
import com.caldenex.askxywy.model.entity.SelectUserModel;
import com.caldenex.askxywy.network.ApiParams;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.presenter.model.Record;
import com.caldenex.askxywy.presenter.model.ResultData;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.views.EditTextCanClear;
import com.caldenex.askxywy.views.ListViewDialog;
import com.caldenex.askxywy.views.UserInfoView;
import com.caldenex.askxywy.widget.dialog.ActionDialog;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDocActivity extends BaseActivity implements View.OnClickListener{
    private ImageView headImage;

    private TextView nameText;

    private TextView jobText;

    private TextView departmentText;

    private TextView hospitalLevelText;

    private TextView hospitalText;

    private TextView bookingTimeText;

    private TextView editTimeText;

    private TextView bookingTypeText;

    private TextView editTypeText;

    private TextView bookingGetIllText;

    private EditText illEdit;

    private TextView bookingIllDescriptionText;

    private EditText descriptionEdit;

    private TextView bookingPurposeText;

    private CheckBox diagnoseCheckBox;

    private CheckBox treatCheckBox;

    private CheckBox zhenduanCheckBox;

    private TextView bookingCommitText;

    private RelativeLayout timeSelectLayout;

    private LinearLayout aDoctorLayout;

    private RelativeLayout bDoctorLayout;

    private LinearLayout loadFailedView;

    private ScrollView bookingScrollView;

    private Button reloadButton;

    /**
     * vip信息
     */
    private EditTextCanClear vipAccountEdit;

    private EditTextCanClear vipPasswordEdit;

    private UserInfoView userInfoView;

    //传给后方的必要信息
    private ResultData resultData;
	/**
	 *  预约须知 勾选
	 */
	private RelativeLayout orderNoteLayout;
	/**
	 * Starts false, so a submit is refused until the user taps the notice row once; each later tap
	 * flips it back and forth.
	 */
	private boolean noteChecked = false;

    //请求返回的医生信息
    private BookingEntity bookingEntity;

    //选择的时间段
    private BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity selectedRdtime;

    //时段选择列表
    private ListViewDialog listViewDialog;

    /**
     * Raw "did" extra; initViews parses it as a JSON object, not as a plain id.
     */
    private String didJson;
    /**
     * Holds the parsed extra. Primary is appointmentType, secondary the display time, tertiary
     * dataId, quaternary timestamp, senary docId and quinary doctType; docId is the doctor id sent
     * in every request.
     */
    private Record orderInfo;

    //患者选择用途
    private List<String> purposeList = new ArrayList<>();
    //时间选择列表
    private List<BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity> rdtimeList;
    //是否已经通过了Vip验证
    private boolean vipVerified = false;
    /**
     * Callbacks are kept in fields so each request has a live handler; a new instance replaces the
     * old one on every call.
     */
    private VipVerifyCallback vipVerifyCallback;
    private CommitCallback commitCallback;
    //Vip验证结果对话框
    private AlertDialog vipDialog;
    /**
     * Written by readDoctorIdExtra from the same "did" extra that initViews parses.
     */
    private DoctorCallback doctorCallback;
    //传递进来的did
    private String doctorId;
    //提交的预约信息
    public String phone;
    public String name;
    public String identityCard;
    public String illText;
    public String descriptionText;

    /*老的列表*/
    private RecyclerView recyclerView;
    private DocListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_order_doc);

        // On API 23 and above this tints the status bar and lets the layout draw under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#00c8aa"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        readDoctorIdExtra();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the three request types this screen issues, keyed by their DatabaseRequestType.
        cancelRequests();
    }

    private void cancelRequests() {
        XywyApi.cancelRequest(DatabaseRequestType.Booking_Commit);
        XywyApi.cancelRequest(DatabaseRequestType.Booking_Doctor);
        XywyApi.cancelRequest(DatabaseRequestType.Booking_Commit_Vip_Verify);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled; cancelled pickers or logins leave the form as it
        // was.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Reply from SelectUserActivity. With data, its three fields fill the user form;
                // without data, the form is cleared and the change option hidden.
                case 10001:
                    if (data != null){
                        SelectUserModel user = (SelectUserModel) (data.getSerializableExtra("user_info"));
                        userInfoView.setPhone(user.getPhone());
                        userInfoView.setName(user.getName());
                        userInfoView.setIdentityCard(user.getPapersnum());
                    }else {
                        userInfoView.setChangeUserInfoShow(false);
                        userInfoView.setPhone("");
                        userInfoView.setName("");
                        userInfoView.setIdentityCard("");
                    }
                    break;
                case 10002:
                    // Reply from the login started by validateAndSubmit; user info is reloaded,
                    // and the user must tap submit again to send the booking.
                    if (userInfoView != null) userInfoView.getUserInfo();
                    break;
            }
        }
    }

    /**
     * Callers must pass a JSON string, because initViews reads this "did" extra with new
     * JSONObject.
     */
    public static void start(Context context, String s) {
        Intent intent = new Intent();
        intent.putExtra("did", s);
        intent.setClass(context, OrderDocActivity.class);
        context.startActivity(intent);
    }

    private void readDoctorIdExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("did")) {
            doctorId = intent.getStringExtra("did");
        }
    }

    private void initViews() {
        // The list always reports ten rows, each built from the search-item layout with nothing
        // bound.
        recyclerView = (RecyclerView)findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new DocListAdapter();
        recyclerView.setAdapter(adapter);
        headImage = (ImageView) findViewById(R.id.head_img);
        nameText = (TextView) findViewById(R.id.name);
        jobText = (TextView) findViewById(R.id.job);
        departmentText = (TextView) findViewById(R.id.department);
        hospitalLevelText = (TextView) findViewById(R.id.hospital_level);
        hospitalText = (TextView) findViewById(R.id.hospital);
        bookingTimeText = (TextView) findViewById(R.id.booking_time);
        editTimeText = (TextView) findViewById(R.id.edit_time);
        bookingTypeText = (TextView) findViewById(R.id.booking_type);
        editTypeText = (TextView) findViewById(R.id.edit_type);
        bookingGetIllText = (TextView) findViewById(R.id.booking_get_ill);
        illEdit = (EditText) findViewById(R.id.edit_ill);
        bookingIllDescriptionText = (TextView) findViewById(R.id.booking_ill_description);
        descriptionEdit = (EditText) findViewById(R.id.edit_description);
        bookingPurposeText = (TextView) findViewById(R.id.booking_purpose);
        diagnoseCheckBox = (CheckBox) findViewById(R.id.checkbox_diagnose);
        treatCheckBox = (CheckBox) findViewById(R.id.checkbox_treat);
        zhenduanCheckBox = (CheckBox) findViewById(R.id.checkbox_zhenduan);
        bookingCommitText = (TextView) findViewById(R.id.booking_commit);
        timeSelectLayout = (RelativeLayout) findViewById(R.id.dialog_time_select_re);

        aDoctorLayout = (LinearLayout) findViewById(R.id.a_doctor_layout);
        bDoctorLayout = (RelativeLayout) findViewById(R.id.b_doctor_layout);
        loadFailedView = (LinearLayout) findViewById(R.id.load_failed_view);
        bookingScrollView = (ScrollView) findViewById(R.id.booking_register_scrollview);
        reloadButton = (Button) findViewById(R.id.reload);

        vipAccountEdit = (EditTextCanClear) findViewById(R.id.vip_account);
        vipPasswordEdit = (EditTextCanClear) findViewById(R.id.vip_password);
        userInfoView = (UserInfoView) findViewById(R.id.user_info_view);
        String lessThan = getResources().getString(R.string.lessthan);
        String greaterThan = getResources().getString(R.string.greaterthan);
        // Wraps each link title in two lessThan and two greaterThan strings taken from resources.
        String yuyuexuzhi = lessThan + lessThan + "预约须知" + greaterThan + greaterThan;
        String mianzeshengming = lessThan + lessThan + "免责声明" + greaterThan + greaterThan;
        ((TextView) findViewById(R.id.yuyuexuzhi)).setText(yuyuexuzhi);
        findViewById(R.id.yuyuexuzhi).setOnClickListener(this);
        ((TextView) findViewById(R.id.mianzeshengming)).setText(mianzeshengming);
        findViewById(R.id.mianzeshengming).setOnClickListener(this);
        orderNoteLayout = (RelativeLayout) findViewById(R.id.order_note_layout);
        orderNoteLayout.setOnClickListener(this);
        // Filled piece by piece by handleDoctorInfo and handleBookingSuccess, then passed to the
        // result screen.
        resultData = new ResultData();
        bookingCommitText.setOnClickListener(this);
        timeSelectLayout.setOnClickListener(this);

        userInfoView.setOnUserInfoViewListener(new UserInfoView.UserInfoListener() {
            @Override
            public void onInputStateChanged(boolean input) {

            }

            @Override
            public void onChangeClicked() {
                // Request code 10001 brings the chosen user back through onActivityResult.
                SelectUserActivity.start(OrderDocActivity.this, 10001);
            }
        });
        //重新加载
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries both loads; DoctorCallback hides the failed view again on success.
                loadDoctorInfo();
                if (userInfoView != null) userInfoView.getUserInfo();
            }
        });

        Intent intent = this.getIntent();
        if (intent != null){
            didJson = intent.getStringExtra("did");
            // orderInfo is created before parsing, so it is non-null whenever an intent exists,
            // even if the JSON cannot be parsed; the missing-json toast only shows when there is
            // no intent.
            orderInfo = new Record();
            try {
                JSONObject json = new JSONObject(didJson);
                orderInfo.setPrimary(json.optString("appointmentType"));
                orderInfo.setSecondary(json.optString("data"));
                orderInfo.setTertiary(json.optString("dataId"));
                orderInfo.setQuaternary(json.optString("timestamp"));
                orderInfo.setSenary(json.optString("docId"));
                orderInfo.setQuinary(json.optString("doctType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (orderInfo != null){
            // Doctor type "a" shows the A layout, prefilled from the extra. Any other value,
            // including an empty one, shows the B layout, whose time comes from the schedule
            // instead.
            if("a".equals(orderInfo.getQuinary())){
                String strTime = orderInfo.getSecondary();
                aDoctorLayout.setVisibility(View.VISIBLE);
                bDoctorLayout.setVisibility(View.GONE);
                // Drops the last four characters of the time text, so "abcdefgh" shows "abcd"; the
                // text must have at least four characters.
                editTimeText.setText(strTime.substring(0, strTime.length() - 4));
                // appointmentType "1" to "5" map to five clinic labels, and any other value, empty
                // included, gets the night-clinic label; the same mapping is repeated in
                // showScheduleDialog.
                if ("1".equals(orderInfo.getPrimary())){
                    editTypeText.setText("普通门诊");
                }else if ("2".equals(orderInfo.getPrimary())){
                    editTypeText.setText("专家门诊");
                }else if ("3".equals(orderInfo.getPrimary())){
                    editTypeText.setText("特需门诊");
                }else if ("4".equals(orderInfo.getPrimary())){
                    editTypeText.setText("专科门诊");
                }else if ("5".equals(orderInfo.getPrimary())){
                    editTypeText.setText("会诊门诊");
                }else{
                    editTypeText.setText("夜间门诊");
                }
            }else{
                aDoctorLayout.setVisibility(View.GONE);
                bDoctorLayout.setVisibility(View.VISIBLE);
            }
            // Both layouts need the doctor details, because submitBookingRequest does nothing
            // until bookingEntity is set.
            loadDoctorInfo();
        }else {
            showToast("json获取失败");
        }

        // One shared listener keeps purposeList in step with all three boxes.
        zhenduanCheckBox.setOnCheckedChangeListener(purposeCheckListener);
        treatCheckBox.setOnCheckedChangeListener(purposeCheckListener);
        diagnoseCheckBox.setOnCheckedChangeListener(purposeCheckListener);

        userInfoView.getUserInfo();
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.dialog_time_select_re:
                // The dialog only exists after a successful doctor load, so taps before then do
                // nothing.
                if (listViewDialog != null) {
                    listViewDialog.show();
                }
                break;
            case R.id.booking_title_note_text:
                AnalyticsTracker.trackEvent(this,"b_yygh_table_yyxz");
                WebActivity.startActivity(this, ServerUrls.plusNoticeUrl);
                break;
            case R.id.booking_commit:
                // Without the notice ticked, this shows a one-button dialog and returns before any
                // validation.
                if (!noteChecked) {
                    final ActionDialog dialog = new ActionDialog(this);
                    dialog.setPositiveButton("确认",null);
                    dialog.setCancelable(true);
                    dialog.setMessage("请认真阅读\"预约须知\",勾选预约须知内容后,才能免费挂号");
                    dialog.setButtonColors("#2ebef3", "#333333");
                    dialog.setClickListeners(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    },null);

                    dialog.show();
                    return;
                }
            	// The case ends here so the notice and note cases below are not reached from a
            	// submit.
            	validateAndSubmit();
            	break;
            case R.id.yuyuexuzhi:
                AnalyticsTracker.trackEvent(this,"b_yyght_yyxz");
                WebActivity.startActivity(this, ServerUrls.plusNoticeUrl);
                break;
            case R.id.order_note_layout:    //订单注意事项
                // Flips the tick and swaps the image between the unselected and selected
                // drawables.
                noteChecked = !noteChecked;
                if (!noteChecked) {
                    ((ImageView) findViewById(R.id.order_note_img)).setImageResource(R.drawable.wxz_2x);
                } else {
                    ((ImageView) findViewById(R.id.order_note_img)).setImageResource(R.drawable.xz_2x);
                }
                break;
        }
    }

    public void validateAndSubmit() {
        // Takes every field's current value first, so the checks and the later request see one
        // consistent snapshot.
        phone = userInfoView.getPhone();
        name = userInfoView.getName();
        identityCard = userInfoView.getIdentityCard();
        descriptionText = descriptionEdit.getText().toString().trim();
        illText = illEdit.getText().toString().trim();
        // Checks run in order and stop at the first failure with its toast. Without a login, the
        // login screen opens for request code 10002 and nothing is submitted.
        if (UserManager.getInstance().getLoginModel() == null) {
            LoginActivity.startForResult(this, 10002);
        }
        else if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone);
            return;
        }
        else if (StringUtil.isPhoneInvalid(phone)) {
            showToast(R.string.input_right_phone);
            return;
        }
        else if (TextUtils.isEmpty(name)) {
            showToast(R.string.booking_name);
            return;
        }
        else if (TextUtils.isEmpty(identityCard)) {
            showToast(R.string.booking_id);
            return;
        }
        else if (TextUtils.isEmpty(illText)) {
            showToast(R.string.booking_ill);
            return;
        }
        else if (TextUtils.isEmpty(descriptionText)) {
            showToast(R.string.booking_des);
            return;
        }
        else if (!isAnyPurposeChecked()) {
            showToast(R.string.booking_checkbox);
            return;
        }
        else if (!TextUtils.isEmpty(vipAccountEdit.getText()) && !TextUtils.isEmpty(vipPasswordEdit.getText())) {
            submitVipBooking();
            return;
        } else if (TextUtils.isEmpty(vipAccountEdit.getText()) && TextUtils.isEmpty(vipPasswordEdit.getText())) {
            submitBookingRequest();
        } else if (TextUtils.isEmpty(vipAccountEdit.getText())) {
            showToast(R.string.booking_vip_account_err);
        } else if (TextUtils.isEmpty(vipPasswordEdit.getText())) {
            showToast(R.string.booking_vip_password_err);
        }
    }

    public boolean isAnyPurposeChecked() {
        // Any one of the three boxes is enough.
        return diagnoseCheckBox.isChecked()
                || treatCheckBox.isChecked()
                || zhenduanCheckBox.isChecked();
    }

    public void submitVipBooking() {
        // The loading dialog is shown before the bookingEntity check; VipVerifyCallback's handlers
        // dismiss it.
        showDialog();
        if (bookingEntity != null) {
            // Version "1.0", api "1105", and the current time in whole seconds, so 1234567890123
            // ms is sent as "1234567890".
            ApiParams params_1 = new ApiParams()
                    .with("1.0")
                    .with("api", "1105")
                    .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000));

            new String();
            // Verifies the account and password against the doctor id from the extra, as a doctor
            // service of type "1".
            ApiParams params_2 = new ApiParams()
                    .with("id",orderInfo.getSenary())
                    .with("pwd", vipPasswordEdit.getText().toString().trim())
                    .with("account_id", vipAccountEdit.getText().toString().trim())
                    .with("type","doctor")
                    .with("service_type","1");

            vipVerifyCallback = new VipVerifyCallback();
            XywyApi.verifyVip(params_1, params_2, vipVerifyCallback, DatabaseRequestType.Booking_Commit_Vip_Verify);
        }
    }

    public void loadDoctorInfo() {
        showDialog();
        if (orderInfo != null){
            //请求医生信息
            doctorCallback = new DoctorCallback();
            // The doctor id comes from docId in the parsed extra; the reply is handled by
            // DoctorCallback.
            XywyApi.getDoctorDetail(orderInfo.getSenary(), doctorCallback, DatabaseRequestType.Booking_Doctor);
        }else{
            showToast("医生id为空");
        }
    }

    /**
     * Receives every commit reply that is not a success or an intermediate reply, null included.
     * Only a BookingCommitEntity gets feedback: 10137 shows a titled dialog with the server
     * message, 50000 toasts the server message, 20000 toasts a booking failure, and any other code
     * toasts a network message.
     */
    public void handleCommitResult(Object data) {
        dismissLoadingDialog();
        if (data instanceof BookingCommitEntity) {
            BookingCommitEntity entity = (BookingCommitEntity) data;
            if (10137 == entity.getCode()){
                DialogUtils.showTitledMessageDialog(this, R.string.booking_register_title,
                        entity.getMsg(),
                        R.string.booking_register_sure,
                        false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }else if (50000 == entity.getCode()){
                showToast(entity.getMsg());
            }else if (20000 == entity.getCode()){
                showToast("预约失败");
            }else{
                showToast("网络不可用");
            }
        }
    }

    /**
     * 选中其中一项用途
     */
    CompoundButton.OnCheckedChangeListener purposeCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            switch (compoundButton.getId()) {
                case R.id.checkbox_diagnose:
                    if (isChecked) {
                        purposeList.add("3");
                    } else {
                        purposeList.remove("3");
                    }
                    break;
                case R.id.checkbox_treat:
                    if (isChecked) {
                        purposeList.add("2");
                    } else {
                        purposeList.remove("2");
                    }
                    break;
                case R.id.checkbox_zhenduan:
                    if (isChecked) {
                        purposeList.add("1");
                    } else {
                        purposeList.remove("1");
                    }
                    break;
            }
        }
    };

    public void handleDoctorInfo(Object data) {
    	// Any reply passed here, even one of another type, shows the form and hides the failed
    	// view.
    	bookingScrollView.setVisibility(View.VISIBLE);
    	loadFailedView.setVisibility(View.GONE);
		dismissLoadingDialog();
		if (data instanceof BookingEntity) {
			bookingEntity = (BookingEntity) data;
			// rdtimeList stays as it was when the reply has no schedule.
			if (bookingEntity.getData().getSchedule()!=null && !bookingEntity.getData().getSchedule().equals("")) {
				rdtimeList = bookingEntity.getData().getSchedule().getRdtime();
			}
			// Hospital, department, doctor name and both address fields are saved for the result
			// screen; the two address fields get the same value.
			resultData.setHospital(bookingEntity.getData().getHospital());
			resultData.setDepartments(bookingEntity.getData().getDepart());
			resultData.setDoctor_name(bookingEntity.getData().getName());
			resultData.setGet_address_prove(bookingEntity.getData().getAddress());
			resultData.setHospital_address(bookingEntity.getData().getAddress());

			ImageDisplayHelper.getInstance().displayFamilyHeader(bookingEntity.getData().getPhoto(), headImage);
			nameText.setText(bookingEntity.getData().getName());
			jobText.setText(bookingEntity.getData().getTitle());
			hospitalText.setText(bookingEntity.getData().getHospital());
			departmentText.setText(bookingEntity.getData().getDepart());

			// Rebuilds the time dialog on every successful load, so a reload replaces the earlier
			// choices.
			showScheduleDialog(rdtimeList);
		}
	}

    /**
     * The dialog is only built here; the time row shows it on tap.
     */
    public void showScheduleDialog(List scheduleList) {
        WindowManager windowManager = getWindowManager();

        listViewDialog = new ListViewDialog(OrderDocActivity.this, new ListViewDialog.OnTimeSelectedListener() {
            @Override
            public void onSelect(BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity item) {
                // Keeps the chosen slot for submitBookingRequest, which uses it for type "a"
                // doctors in place of the slot from the extra.
                selectedRdtime = item;
                // Shows the title less its last four characters and labels the type with the same
                // "1" to "5" mapping used in initViews.
                editTimeText.setText(item.getTitle().subSequence(0, item.getTitle().length() - 4));
                if ("1".equals(item.getType())){
                    editTypeText.setText("普通门诊");
                }else if ("2".equals(item.getType())){
                    editTypeText.setText("专家门诊");
                }else if ("3".equals(item.getType())){
                    editTypeText.setText("特需门诊");
                }else if ("4".equals(item.getType())){
                    editTypeText.setText("专科门诊");
                }else if ("5".equals(item.getType())){
                    editTypeText.setText("会诊门诊");
                }else{
                    editTypeText.setText("夜间门诊");
                }
            }

            @Override
            public void onCancel() {
            }
        }, windowManager, scheduleList);
    }

    /**
     * The message is ignored; every load failure shows the same failed view with its reload
     * button.
     */
    public void handleDoctorLoadError(String msg) {
        dismissLoadingDialog();
        showLoadFailedView();
    }

    public void showLoadFailedView() {
    	// Guards against calls before initViews has found both views.
    	if (loadFailedView != null && bookingScrollView != null) {
    		loadFailedView.setVisibility(View.VISIBLE);
            bookingScrollView.setVisibility(View.GONE);
    	}
    }

    /**
     * Only a BookingCommitEntity moves on; other data just closes the loading dialog.
     */
    public void handleBookingSuccess(Object data) {
        dismissLoadingDialog();

        if (data instanceof BookingCommitEntity) {
            BookingCommitEntity entity = (BookingCommitEntity) data;
            //传入下一个界面的必要数据
            resultData.setBooking_type(editTypeText.getText().toString().trim());
            // The booking number is the plus_id from the reply.
            resultData.setBooking_number(entity.getData().getPlus_id());
            resultData.setBooking_time(editTimeText.getText().toString().trim());
            resultData.setName(name);
            Intent intent = new Intent(this, BookingResultActivity.class);
            intent.putExtra("booking", resultData);
            startActivity(intent);
            // Finishing removes this form, so going back from the result screen does not return
            // here.
            finish();
        }

    }

    /**
     * Called after a VIP check passes; setting vipVerified first makes submitBookingRequest add
     * the VIP credentials.
     */
    public void retryWithVip() {
        vipVerified = true;
        dismissLoadingDialog();
        submitBookingRequest();
    }

    /**
     * Handles a VIP check that did not pass. Clearing vipVerified keeps any later plain booking
     * free of VIP fields; a null reply only closes the loading dialog.
     */
    public void handleVipVerifyResult(BaseData result) {
        vipVerified = false;
        if (result == null) {
            dismissLoadingDialog();
            return;
        }
        // Captured as final so the dialog's button listener can read it later.
        final Object data = result.getData();
        dismissLoadingDialog();

        //vip级别低于医生级别
        if (result.getCode() == 30300) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("本VIP识别码所提供的医生级别低于所申请的医生级别，可联系客服：400-0000-000。");
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button opens the reply's URL only when the data is a
                    // BookingCommitVipEntity with a non-null URL; the negative button books
                    // without VIP.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        vipDialog.dismiss();
                        if (data != null && data instanceof BookingCommitVipEntity) {
                            String url = ((BookingCommitVipEntity) data).getData().getUrl();
                            if (url != null) UrlRouter.openUrl(getApplicationContext(), url);
                        }
                    } else {
                        //普通挂号
                        vipDialog.dismiss();
                        submitBookingRequest();
                    }
                }
            };
            builder.setPositiveButton(R.string.booking_vip_select_right_doc, listener);
            builder.setNegativeButton(R.string.booking_vip_no_vip, listener);
            vipDialog = builder.create();
            // Neither back nor an outside tap closes it, so one of the two buttons must be chosen.
            vipDialog.setCancelable(false);
            vipDialog.setCanceledOnTouchOutside(false);
            vipDialog.show();

            // AlertDialog only creates its buttons once shown, so they are fetched after show.
            Button positiveBtn = vipDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeBtn = vipDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            if (positiveBtn != null && negativeBtn != null){
                // Sets the text size in pixels from the _26 dimension for both buttons.
                positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._26));
                negativeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._26));
            }
        } else if (!result.isIntermediate()) {
            showToast(result.getMsg());
        }

    }

    public class VipVerifyCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            // A null reply or one that fails the check goes to handleVipVerifyResult; a passing
            // check submits the booking with VIP credentials.
            if (baseData == null || !RequestHelper.checkResponse(OrderDocActivity.this, baseData, false)) {
                handleVipVerifyResult(baseData);
            } else {
                retryWithVip();
            }
        }
    }

    public void submitBookingRequest() {
        // The loading dialog is shown before the bookingEntity check; CommitCallback's handlers
        // dismiss it.
        showDialog();
    	if (bookingEntity != null) {
            // Version "1.2" and api "1165", keyed by the doctor id from the extra.
            ApiParams params_1 = new ApiParams()
                    .with("1.2")
                    .with("api", "1165")
                    .with("doctor_id",orderInfo.getSenary());

            // The phone number is sent as both uname and mphone; expert_id and doctor_id come from
            // the loaded doctor, and objective is the comma-joined purpose codes.
            ApiParams params_2 = new ApiParams()
                    .with("c_uid", UserManager.getInstance().getUserId())
                    .with("uname", phone)
                    .with("expert_id", bookingEntity.getData().getExpertId())
                    .with("doctor_id", bookingEntity.getData().getId())
                    .with("ill", illText)
                    .with("lastresult", descriptionText)
                    .with("pnum", identityCard)
                    .with("objective", getPurposeString())
                    .with("img", "")
                    .with("name", name)
                    .with("mphone", phone)
                    .with("province", "")
                    .with("city", "")
                    .with("is_client",RewardConstants.typeCode);

            //返回的值取决于是从哪个进来的
            if ("a".equals(orderInfo.getQuinary())){
                if (selectedRdtime == null){
                    params_2.with("pdid",orderInfo.getTertiary());
                    params_2.with("date",orderInfo.getQuaternary());
                }else {
                    params_2.with("pdid",selectedRdtime.getId());
                    params_2.with("date",selectedRdtime.getDate());
                }
            }else{
                if (rdtimeList!=null&&!rdtimeList.isEmpty()) {
                    params_2.with("pdid",rdtimeList.get(0).getId());
                    params_2.with("date",rdtimeList.get(0).getDate());
                }
            }

            // VIP credentials are attached only after retryWithVip set vipVerified and both fields
            // still hold text.
            if (vipVerified && !TextUtils.isEmpty(vipAccountEdit.getText())
                    && !TextUtils.isEmpty(vipPasswordEdit.getText())) {
                params_2.with("vip_account_id", vipAccountEdit.getText().toString().trim())
                        .with("vip_pwd", vipPasswordEdit.getText().toString().trim());
            }

            commitCallback = new CommitCallback();
            XywyApi.submitPlusBooking(params_1, params_2, commitCallback, DatabaseRequestType.Booking_Commit);
        }

    }

    public class CommitCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            // A passing check with data goes to the success screen. Intermediate replies are
            // skipped, so the loading dialog stays until the final reply; everything else goes to
            // handleCommitResult.
            if (RequestHelper.checkResponse(OrderDocActivity.this, baseData, false) && baseData != null) {
                handleBookingSuccess(baseData.getData());
            } else if (baseData == null || !baseData.isIntermediate()) {
                handleCommitResult(baseData == null ? null : baseData.getData());
            }
        }
    }

    /**
     * Exposes the inflated row view for the list adapter.
     */
    class ItemHolder extends RecyclerView.ViewHolder{
        public View itemView;

        public ItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * Joins the purpose codes with commas and no trailing comma: ticking diagnose, then treat
     * gives "3,2"; an empty list gives "".
     */
    public String getPurposeString() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0 ; i<purposeList.size(); i++) {
            if (i == purposeList.size() - 1) {
                sb.append(purposeList.get(i));
            } else {
                sb.append(purposeList.get(i)).append(",");
            }
        }

        return sb.toString();
    }

    public class DoctorCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            // Any failed check or null reply shows the failed view, where reload can try again.
            if (RequestHelper.checkResponse(OrderDocActivity.this, baseData, false) && baseData != null) {
                handleDoctorInfo(baseData.getData());
            } else {
                handleDoctorLoadError("");
            }
        }
    }

    /**
     * Always reports ten rows and binds nothing to them; docNames is never read by these methods.
     */
    class DocListAdapter extends RecyclerView.Adapter {

        private List<String> docNames = new ArrayList<String>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DocListAdapter.this.bindItemHolder((ItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return DocListAdapter.this.createItemHolder(parent, viewType);
        }

        public ItemHolder createItemHolder(ViewGroup viewGroup, int position) {
            // Inflates the row without a parent, so the layout's own root layout parameters are
            // not applied.
            View itemView = View.inflate(OrderDocActivity.this, R.layout.layout_item_doc_search_list, null);
            return new ItemHolder(itemView);
        }

        public void bindItemHolder(ItemHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 10;
        }

    }
}
