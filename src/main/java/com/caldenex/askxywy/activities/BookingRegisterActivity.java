/*
 * Appointment-registration screen that reads a JSON extra describing the chosen doctor and slot,
 * fetches the doctor's details, lets the user pick a time, patient, symptoms and purposes, and
 * submits the booking. Loading runs initView → requestDoctor → DoctorCallback → onDoctorLoaded,
 * which builds the time dialog, or → onDoctorFailed. Pressing commit goes onClick → submit, which
 * either calls commitBooking at once or first calls verifyVip, whose callback leads to
 * commitWithVip or onVipError. CommitCallback ends in onCommitSuccess, which hands the accumulated
 * ResultData to BookingResultActivity, or in onCommitFailed. bookingInfo, bookingEntity,
 * timeSlots, selectedTime, bookingTypes and vipVerified are shared state read on the submit path,
 * and commitBooking sends nothing until the doctor load has succeeded.
 */
package com.caldenex.askxywy.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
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

/**
 * A single onClick serves commit, the notice toggle, back, the time picker and the notice links,
 * telling them apart by view id.
 */
public class BookingRegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields have no access modifier so the binder in this package can assign them; they are
     * null before ButterKnife.bind in onCreate and again after unbind in onDestroy.
     */
    @Bind(R.id.booking_header)
    ImageView bookingHeader;
    @Bind(R.id.booking_name)
    TextView bookingName;
    @Bind(R.id.booking_position)
    TextView bookingPosition;
    @Bind(R.id.booking_title)
    TextView bookingTitle;
    @Bind(R.id.booking_hospital)
    TextView bookingHospital;
    @Bind(R.id.booking_departments)
    TextView bookingDepartments;
    @Bind(R.id.booking_time)
    TextView bookingTime;
    @Bind(R.id.edit_time)
    TextView editTime;
    @Bind(R.id.booking_type)
    TextView bookingType;
    @Bind(R.id.edit_type)
    TextView editType;
    @Bind(R.id.booking_get_ill)
    TextView bookingGetIll;
    @Bind(R.id.edit_ill)
    EditText editIll;
    @Bind(R.id.booking_ill_description)
    TextView bookingIllDescription;
    @Bind(R.id.edit_description)
    EditText editDescription;
    @Bind(R.id.booking_purpose)
    TextView bookingPurpose;
    @Bind(R.id.checkbox_diagnose)
    CheckBox checkboxDiagnose;
    @Bind(R.id.checkbox_treat)
    CheckBox checkboxTreat;
    @Bind(R.id.checkbox_zhenduan)
    CheckBox checkboxZhenduan;
    @Bind(R.id.booking_commit)
    TextView bookingCommit;
    @Bind(R.id.dialog_time_select_re)
    RelativeLayout dialogTimeSelectRe;
    @Bind(R.id.a_doctor_layout)
    LinearLayout A_Doctor_Layout;
    @Bind(R.id.b_doctor_layout)
    RelativeLayout B_Doctor_Layout;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.booking_register_scrollview)
    ScrollView bookingRegisterScrollview;
    @Bind(R.id.title_back)
    ImageButton titleBack;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.vip_account)
    EditTextCanClear vipAccount;
    @Bind(R.id.vip_password)
    EditTextCanClear vipPassword;
    @Bind(R.id.user_info_view)
    UserInfoView userInfoView;
    /**
     * submit fills these five values from the form just before it validates them, and
     * commitBooking then reads them; patientName also goes to the result screen.
     */
    public String phone;//指定病人电话
    public String patientName;//指定病人名字
    public String idCard;//指定病人身份证号
    public String illness;//病症
    public String illDescription;//病症描述
    private ListViewDialog timeDialog;
    /**
     * Stays null until the user picks from the time dialog; while it is null, commitBooking uses
     * the slot id and timestamp from the intent for type "a" doctors.
     */
    private BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity selectedTime;//用户选择的时间数据
    private BookingEntity bookingEntity;
    /**
     * Slots from the doctor response; this stays null when the response carried no schedule.
     */
    private List<BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity> timeSlots;
    /**
     * Filled in two stages: doctor and hospital details in onDoctorLoaded, then booking type,
     * number, time and name in onCommitSuccess, before it is sent as the "booking" extra.
     */
    private ResultData result;
    private BookingRegisterActivity.CommitCallback commitCallback;
    private BookingRegisterActivity.DoctorCallback doctorCallback;
    private String doctorInfo;
    /**
     * Slots in use: primary is appointmentType, secondary the slot text "data", tertiary dataId,
     * quaternary timestamp, senary docId and quinary doctType.
     */
    private Record bookingInfo;//从上一页传来的数据对象
    private RelativeLayout orderNoteLayout;
    /**
     * Toggled by taps on the notice row; while it is false, commit shows a reminder dialog instead
     * of submitting.
     */
    private boolean noteChecked = false;
    /**
     * Holds the codes of the ticked purpose boxes in the order they were ticked; getCheckedTypes
     * joins them for the "objective" parameter.
     */
    private List<String> bookingTypes = new ArrayList<>();
    private BookingRegisterActivity.VipVerifyCallback verifyCallback;
    private AlertDialog vipDialog;
    /**
     * commitWithVip sets this after a successful verification and onVipError clears it;
     * commitBooking sends the VIP credentials only while it is true.
     */
    private boolean vipVerified = false;

    /**
     * Maps each purpose box to a code: zhenduan to "1", treat to "2", diagnose to "3". Because the
     * listener fires only on a real state change, add and remove keep each code in the list at
     * most once; ticking treat and then zhenduan gives [2, 1].
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.checkbox_zhenduan:
                    if (isChecked) {
                        bookingTypes.add("1");
                    } else {
                        bookingTypes.remove("1");
                    }
                    break;
                case R.id.checkbox_treat:
                    if (isChecked) {
                        bookingTypes.add("2");
                    } else {
                        bookingTypes.remove("2");
                    }
                    break;
                case R.id.checkbox_diagnose:
                    if (isChecked) {
                        bookingTypes.add("3");
                    } else {
                        bookingTypes.remove("3");
                    }
                    break;
            }
        }
    };

    @Override
    public void setStatistical() {

    }

    /**
     * Must run after ButterKnife.bind because it uses the bound fields; it wires the listeners,
     * parses the intent extra and starts the first doctor and patient loads.
     */
    public void initView() {
        String leftLeft = getResources().getString(R.string.lessthan);
        String leftRight = getResources().getString(R.string.greaterthan);
        TextView privateText = (TextView) findViewById(R.id.yuyuexuzhi);
        // The label is wrapped in two copies of the lessthan string on the left and two of the
        // greaterthan string on the right.
        privateText.setText(leftLeft + leftLeft + "预约须知" + leftRight + leftRight);
        findViewById(R.id.yuyuexuzhi).setOnClickListener(this);
        TextView declareText = (TextView) findViewById(R.id.mianzeshengming);
        declareText.setText(leftLeft + leftLeft + "免责声明" + leftRight + leftRight);
        findViewById(R.id.mianzeshengming).setOnClickListener(this);
        orderNoteLayout = (RelativeLayout) findViewById(R.id.order_note_layout);
        orderNoteLayout.setOnClickListener(this);
        findViewById(R.id.booking_title_note_text).setOnClickListener(this);
        result = new ResultData();
        //注册监听器
        bookingCommit.setOnClickListener(this);
        dialogTimeSelectRe.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        // "Change" opens patient selection with request code 10001, and onActivityResult copies
        // the chosen patient back into this view.
        userInfoView.setOnUserInfoViewListener(new UserInfoView.UserInfoListener() {
            @Override
            public void onInputStateChanged(boolean showState) {

            }

            @Override
            public void onChangeClicked() {
                SelectUserActivity.start(BookingRegisterActivity.this, 10001);
            }
        });
        // Retries both loads after a failure: the doctor request and the patient info.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestDoctor();
                if (userInfoView != null) {
                    userInfoView.getUserInfo();
                }
            }
        });
        // 第一步：JSON获取预约数据
        Intent intent = getIntent();
        if (intent != null) {
            // The "did" extra holds a whole JSON object, not just an id.
            doctorInfo = intent.getStringExtra("did");
            //应用于预约挂号的Record对象
            bookingInfo = new Record();
            try {
                JSONObject bookingJson = new JSONObject(doctorInfo);
                // optString returns an empty string for a missing key rather than throwing, so
                // absent keys do not stop the remaining fields from being read.
                bookingInfo.setPrimary(bookingJson.optString("appointmentType"));
                bookingInfo.setSecondary(bookingJson.optString("data"));
                bookingInfo.setTertiary(bookingJson.optString("dataId"));
                bookingInfo.setQuaternary(bookingJson.optString("timestamp"));
                bookingInfo.setSenary(bookingJson.optString("docId"));
                bookingInfo.setQuinary(bookingJson.optString("doctType"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 第二步：为控件赋值
        // 判断对象是否有值
        if (bookingInfo != null) {
            //判断A类医生和B类医生
            if ("a".equals(bookingInfo.getQuinary())) {
                String timeText = bookingInfo.getSecondary();
                A_Doctor_Layout.setVisibility(View.VISIBLE);
                B_Doctor_Layout.setVisibility(View.GONE);
                // Drops the last four characters of the slot text; a 14-character string shows its
                // first 10.
                editTime.setText(timeText.substring(0, timeText.length() - 4));
                // Codes "1" to "5" each pick a clinic label, and any other value, including an
                // empty one, falls through to the last label.
                if ("1".equals(bookingInfo.getPrimary())) {
                    editType.setText("普通门诊");
                } else if ("2".equals(bookingInfo.getPrimary())) {
                    editType.setText("专家门诊");
                } else if ("3".equals(bookingInfo.getPrimary())) {
                    editType.setText("特需门诊");
                } else if ("4".equals(bookingInfo.getPrimary())) {
                    editType.setText("专科门诊");
                } else if ("5".equals(bookingInfo.getPrimary())) {
                    editType.setText("会诊门诊");
                } else {
                    editType.setText("夜间门诊");
                }
            } else {
                A_Doctor_Layout.setVisibility(View.GONE);
                B_Doctor_Layout.setVisibility(View.VISIBLE);
            }
            // Runs for both doctor types, because commitBooking needs bookingEntity in either
            // case.
            requestDoctor();
        } else {
            // Reached only when there was no intent, since otherwise bookingInfo has already been
            // created.
            showToast("json获取失败");
        }
        // The listener is attached in code, so bookingTypes reflects only check changes made after
        // this point.
        checkboxZhenduan.setOnCheckedChangeListener(checkListener);
        checkboxTreat.setOnCheckedChangeListener(checkListener);
        checkboxDiagnose.setOnCheckedChangeListener(checkListener);
        userInfoView.getUserInfo();
    }

    @Override
    public void onClick(View vID) {
        switch (vID.getId()) {
            case R.id.booking_commit:
                if (!noteChecked) {//　"须知" 没有已阅读，不好执行挂号接口
                    // This dialog only explains; its button just dismisses it, and noteChecked
                    // stays false.
                    final ActionDialog actionDialog = new ActionDialog(this);
                    actionDialog.setPositiveButton("确认", null);
                    actionDialog.setCancelable(true);
                    actionDialog.setMessage("请认真阅读\"预约须知\",勾选预约须知内容后,才能免费挂号");
                    actionDialog.setButtonColors("#2ebef3", "#333333");
                    actionDialog.setButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionDialog.dismiss();
                        }
                    }, null);
                    actionDialog.show();
                } else {
                   submit();
                }
                break;
            case R.id.order_note_layout:
                // The check image is swapped to match the new flag, so the row always shows
                // whether commit is allowed.
                noteChecked = !noteChecked;
                if (noteChecked == false) {
                    ((ImageView) findViewById(R.id.order_note_img)).setImageResource(R.drawable.wxz_2x);
                } else {
                    ((ImageView) findViewById(R.id.order_note_img)).setImageResource(R.drawable.xz_2x);
                }
                break;
            case R.id.title_back://返回
                finish();
                break;
            case R.id.dialog_time_select_re://选择时间
                // timeDialog exists only after onDoctorLoaded has run, so taps before the doctor
                // loads do nothing.
                if (timeDialog != null) {
                    timeDialog.show();
                }
                break;
            case R.id.yuyuexuzhi://预约须知
                //统计
                AnalyticsTracker.trackEvent(BookingRegisterActivity.this, "b_yyght_yyxz");
                // Both notice entries open the same page but log different event names, which
                // keeps the two taps apart in analytics.
                WebActivity.startActivity(BookingRegisterActivity.this, ServerUrls.plusNoticeUrl);
                break;
            case R.id.booking_title_note_text://预约须知
                //统计
                AnalyticsTracker.trackEvent(BookingRegisterActivity.this, "b_yygh_table_yyxz");
                WebActivity.startActivity(BookingRegisterActivity.this, ServerUrls.plusNoticeUrl);
                break;
        }
    }

    /**
     * DoctorCallback calls this with the response payload. The form is shown and the loader hidden
     * before the type check, so a payload that is not a BookingEntity leaves the form visible but
     * unfilled.
     */
    public void onDoctorLoaded(Object data) {
        bookingRegisterScrollview.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.GONE);
        hideLoading();
        if (data instanceof BookingEntity) {
            bookingEntity = (BookingEntity) data;

            // With no schedule, timeSlots keeps its earlier value, which is null on the first
            // load.
            if (bookingEntity.getData().getSchedule() != null && !bookingEntity.getData().getSchedule().equals("")) {
                timeSlots = bookingEntity.getData().getSchedule().getRdtime();
            }

            // Doctor details are stored now because onCommitSuccess adds only the booking fields;
            // the one address fills both address fields.
            result.setHospital(bookingEntity.getData().getHospital());
            result.setDepartments(bookingEntity.getData().getDepart());
            result.setDoctor_name(bookingEntity.getData().getName());
            result.setGet_address_prove(bookingEntity.getData().getAddress());
            result.setHospital_address(bookingEntity.getData().getAddress());
            //加载头像
            ImageDisplayHelper.getInstance().displayFamilyHeader(bookingEntity.getData().getPhoto(), bookingHeader);
            bookingName.setText(bookingEntity.getData().getName());
            bookingPosition.setText(bookingEntity.getData().getTitle());
            bookingTitle.setText(bookingEntity.getData().getTeach());
            bookingHospital.setText(bookingEntity.getData().getHospital());
            bookingDepartments.setText(bookingEntity.getData().getDepart());
            // A new dialog replaces any earlier one on each successful load, so a reload also
            // refreshes the slot list.
            showTimeDialog(timeSlots);
        }
    }
    //创建时间列表对话框

    public void showTimeDialog(List timeList) {
        // Only builds the dialog and stores it in timeDialog; the time row's click shows it.
        WindowManager windowManager = getWindowManager();
        timeDialog = new ListViewDialog(this, new ListViewDialog.OnTimeSelectedListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(BookingEntity.DataEntity.ScheduleEntity.RdtimeEntity entity) {
                // Storing the pick makes commitBooking send this slot's id and date instead of the
                // values from the intent.
                selectedTime = entity;
                // Uses the same four-character trim as the intent's slot text, so both sources
                // display alike.
                editTime.setText(entity.getTitle().subSequence(0, entity.getTitle().length() - 4));
                if ("1".equals(entity.getType())) {
                    editType.setText("普通门诊");
                } else if ("2".equals(entity.getType())) {
                    editType.setText("专家门诊");
                } else if ("3".equals(entity.getType())) {
                    editType.setText("特需门诊");
                } else if ("4".equals(entity.getType())) {
                    editType.setText("专科门诊");
                } else if ("5".equals(entity.getType())) {
                    editType.setText("会诊门诊");
                } else {
                    editType.setText("夜间门诊");
                }
            }
        }, windowManager, timeList);
    }

    /**
     * data can be null, because CommitCallback passes null for a null response; then only the
     * loader is hidden. Code 10137 gets a modal dialog with the server message, 50000 a toast of
     * the server message, 20000 a fixed failure toast, and any other code a network toast.
     */
    public void onCommitFailed(Object data) {
        hideLoading();
        if (data instanceof BookingCommitEntity) {
            BookingCommitEntity commit = (BookingCommitEntity) data;
            if (10137 == commit.getCode()) {
                DialogUtils.showTitledMessageDialog(this, R.string.booking_register_title, commit.getMsg(), R.string.booking_register_sure, false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else if (50000 == commit.getCode()) {
                showToast(commit.getMsg());
            } else if (20000 == commit.getCode()) {
                showToast("预约失败");
            } else {
                showToast("网络不可用");
            }
        }
    }

    /**
     * Sends the docId from the intent; DoctorCallback routes the reply to onDoctorLoaded or
     * onDoctorFailed, and the request-type tag lets cancelRequests abort it in onDestroy.
     */
    public void requestDoctor() {
        showLoading();
        if (bookingInfo != null) {
            doctorCallback = new DoctorCallback();
            XywyApi.getDoctorDetail(bookingInfo.getSenary(), doctorCallback, DatabaseRequestType.Booking_Doctor);
        } else {
            showToast("医生id为空");
        }
    }

    /**
     * Type and time are read back from the visible text fields, so the result shows exactly what
     * the form showed; finish removes this screen, so going back from the result skips the form.
     */
    public void onCommitSuccess(Object data) {
        hideLoading();
        if (data instanceof BookingCommitEntity) {
            BookingCommitEntity commit = (BookingCommitEntity) data;
            result.setBooking_type(editType.getText().toString().trim());
            result.setBooking_number(commit.getData().getPlus_id());
            result.setBooking_time(editTime.getText().toString().trim());
            result.setName(patientName);
            Intent intent = new Intent(BookingRegisterActivity.this, BookingResultActivity.class);
            intent.putExtra("booking", result);
            startActivity(intent);
            finish();
        }
    }

    //验证VIP 医生
    public void verifyVip() {
        // Checks the VIP account and password against this doctor before booking; the request is
        // sent only once bookingEntity has loaded.
        showLoading();
        if (bookingEntity != null) {
            // The timestamp is in whole seconds: 1234567890123 ms becomes "1234567890".
            ApiParams operation = new ApiParams().with("1.0").with("api", "1105");
            new String();
            ApiParams params = operation
                    .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            ApiParams body = new ApiParams()
                    .with("id", bookingInfo.getSenary())
                    .with("pwd", vipPassword.getText().toString().trim())
                    .with("account_id", vipAccount.getText().toString().trim())
                    .with("type", "doctor")
                    .with("service_type", "1")
            ;
            // VipVerifyCallback routes a good reply to commitWithVip and any other reply to
            // onVipError.
            verifyCallback = new VipVerifyCallback();
            XywyApi.verifyVip(params, body, verifyCallback, DatabaseRequestType.Booking_Commit_Vip_Verify);
        }
    }

    /**
     * Builds the booking from the values submit stored, the loaded doctor and the ticked purposes;
     * it sends nothing while bookingEntity is null, so a successful doctor load must come first.
     */
    public void commitBooking() {
        showLoading();
        if (bookingEntity != null) {
            // The header's doctor_id is the intent's docId, while the body's doctor_id is the id
            // from the server's doctor data; both are sent.
            ApiParams operation = new ApiParams().with("1.2").with("api", "1165").with("doctor_id", bookingInfo.getSenary());
            // "objective" is the comma-joined purpose codes, such as "2,1", and the phone is sent
            // both as uname and as mphone.
            ApiParams data = new ApiParams()
                    .with("c_uid", UserManager.getInstance().getUserId())
                    .with("uname", phone)//手机号码
                    .with("expert_id", bookingEntity.getData().getExpertId())
                    .with("doctor_id", bookingEntity.getData().getId())
                    .with("ill", illness)
                    .with("lastresult", illDescription)
                    .with("pnum", idCard)
                    .with("objective", getCheckedTypes())
                    .with("img", "")
                    .with("name", patientName)
                    .with("mphone", phone)
                    .with("province", "")
                    .with("city", "")
                    .with("is_client", RewardConstants.typeCode)
                    ;
            // For type "a", a picked slot wins, otherwise the intent's dataId and timestamp are
            // used. For other types, the first server slot is always used, and with no slots pdid
            // and date are left out.
            if ("a".equals(bookingInfo.getQuinary())) {
                if (selectedTime == null) {
                    data.with("pdid", bookingInfo.getTertiary()).with("date", bookingInfo.getQuaternary());
                } else {
                    data.with("pdid", selectedTime.getId()).with("date", selectedTime.getDate());
                }
            } else {
                if (timeSlots != null && !timeSlots.isEmpty()) {
                    data.with("pdid", timeSlots.get(0).getId()).with("date", timeSlots.get(0).getDate());
                }
            }
            // VIP credentials go along only after verification succeeded and both fields are still
            // filled; the direct path leaves vipVerified false, so they are not sent.
            if (vipVerified && !TextUtils.isEmpty(vipAccount.getText()) && !TextUtils.isEmpty(vipPassword.getText())) {
                data.with("vip_account_id", vipAccount.getText().toString().trim());
                data.with("vip_pwd", vipPassword.getText().toString().trim());
            }
            commitCallback = new CommitCallback();
            XywyApi.submitPlusBooking(operation, data, commitCallback, DatabaseRequestType.Booking_Commit);
        }
    }

    /**
     * The flag is set before commitBooking so that call adds the VIP credentials; the verification
     * loader is hidden and commitBooking shows its own.
     */
    public void commitWithVip() {
        vipVerified = true;
        hideLoading();
        commitBooking();
    }


    /**
     * The dialog listener calls this because "this" inside the listener is the listener, not the
     * activity.
     */
    public Context getContext() {
        return this;
    }


    /**
     * Every failure clears vipVerified, so booking from this dialog's negative button goes without
     * VIP credentials.
     */
    public void onVipError(BaseData data) {
        vipVerified = false;
        if (data == null) {
            hideLoading();
            return;
        }
        // The payload is captured before the dialog is built so the positive button can still read
        // the server's link later.
        final Object payload = data.getData();
        hideLoading();
        // Only code 30300 gets the two-choice dialog; other errors show their message as a toast
        // unless they are intermediate, in which case nothing is shown.
        if (data.getCode() == 30300) {
            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setMessage("本VIP识别码所提供的医生级别低于所申请的医生级别，可联系客服：400-000-0000。");
            DialogInterface.OnClickListener message_listener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Positive closes the dialog and opens the link from the payload, if present;
                    // negative closes it and books without VIP.
                    if (which == AlertDialog.BUTTON_POSITIVE) {//重新选择医生
                        vipDialog.dismiss();
                        //打开返回的链接
                        if (payload != null && payload instanceof BookingCommitVipEntity) {
                            String url = ((BookingCommitVipEntity) payload).getData().getUrl();
                            if (url != null) {
                                UrlRouter.openUrl(getContext(), url);
                            }
                        }
                    } else {//不使用VIP特权
                        vipDialog.dismiss();
                        commitBooking();
                    }
                }
            };
            b.setPositiveButton(R.string.booking_vip_select_right_doc, message_listener);
            b.setNegativeButton(R.string.booking_vip_no_vip, message_listener);
            // vipDialog is assigned before show so the listener, which runs later, can dismiss it.
            vipDialog = b.create();
            //返回键或点击空白处 不响应
            vipDialog.setCancelable(false);
            vipDialog.setCanceledOnTouchOutside(false);
            vipDialog.show();
            // getButton returns the buttons only after the dialog is shown, which is why they are
            // resized after show() and null-checked.
            Button yesButton = vipDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button noButton = vipDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (yesButton != null && noButton != null) {
                yesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._26));
                noButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._26));
            }
        } else if (!data.isIntermediate()) {
            showToast(data.getMsg());
        }

    }

    /**
     * Any reply that fails checkResponse, or a null reply, leads to the load-failed view.
     */
    public class DoctorCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {
            if (RequestHelper.checkResponse(BookingRegisterActivity.this, response, false) && response != null) {
                onDoctorLoaded(response.getData());
            } else {
                onDoctorFailed("");
            }
        }
    }

    /**
     * Failed intermediate replies are ignored, while a null reply still reaches onCommitFailed
     * with null data.
     */
    public class CommitCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData response) {
            if (RequestHelper.checkResponse(BookingRegisterActivity.this, response, false) && response != null) {
                onCommitSuccess(response.getData());
            } else if (response == null || !response.isIntermediate()) {
                onCommitFailed(response == null ? null : response.getData());
            }
        }
    }

    /**
     * The null check comes first, so checkResponse never sees a null reply here; a null reply goes
     * to onVipError, which just hides the loader.
     */
    public class VipVerifyCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData response) {
            if (response != null && RequestHelper.checkResponse(BookingRegisterActivity.this, response, false)) {
                commitWithVip();
            } else {
                onVipError(response);
            }
        }
    }

    //加载动画
    public void showLoading() {
        showDialog();
    }

    /**
     * loadingDialog comes from BaseActivity and may not exist yet, hence the null guard.
     */
    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.cancel();
    }

    public void showLoadFailed() {
        // Null-checked because the views are cleared by unbind in onDestroy and this can run from
        // a request callback.
        if (loadFailedView != null && bookingRegisterScrollview != null) {
            loadFailedView.setVisibility(View.VISIBLE);
            bookingRegisterScrollview.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps in the failure view, whose reload button retries both loads.
     */
    public void onDoctorFailed(String data) {
        hideLoading();
        showLoadFailed();
    }

    /**
     * Snapshots the form into fields first so commitBooking reads the same values. A logged-out
     * user is sent to login with request code 10002 before any check, and onActivityResult then
     * refreshes the patient info. The checks run in order and stop at the first failure with a
     * toast.
     */
    public void submit() {
        phone = userInfoView.getPhone();
        patientName = userInfoView.getName();
        idCard = userInfoView.getIdentityCard();
        illDescription = editDescription.getText().toString().trim();
        illness = editIll.getText().toString().trim();

        if(UserManager.getInstance().getLoginModel() == null){
            LoginActivity.startForResult(this, 10002);
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.input_phone);
        } else if (StringUtil.isInvalidPhone(phone)) {
            showToast(R.string.input_right_phone);
        } else if (TextUtils.isEmpty(patientName)) {
            showToast(R.string.booking_name);
        } else if (TextUtils.isEmpty(idCard)) {
            showToast(R.string.booking_id);
        } else if (TextUtils.isEmpty(illness)) {
            showToast(R.string.booking_ill);
        } else if (TextUtils.isEmpty(illDescription)) {
            showToast(R.string.booking_des);
        } else if (!isAnyTypeChecked()) {
            // Both VIP fields filled: verify first. Both empty: book directly. Exactly one filled:
            // a toast names the missing one.
            showToast(R.string.booking_checkbox);
        } else if (!TextUtils.isEmpty(vipAccount.getText()) && !TextUtils.isEmpty(vipPassword.getText())) {
            //验证VIP 账号密码
            verifyVip();
        } else if (TextUtils.isEmpty(vipAccount.getText()) && TextUtils.isEmpty(vipPassword.getText())) {
            //直接提交预约
            commitBooking();

        } else if (TextUtils.isEmpty(vipAccount.getText())) {
            showToast(R.string.booking_vip_account_err);

        } else if (TextUtils.isEmpty(vipPassword.getText())) {
            showToast(R.string.booking_vip_password_err);

        }
    }
    //判断是否勾选了复选框

    public boolean isAnyTypeChecked() {
        // Reads the boxes directly rather than bookingTypes, so it reflects the on-screen state.
        return checkboxDiagnose.isChecked() || checkboxTreat.isChecked() || checkboxZhenduan.isChecked();
    }

    //以逗号拼接已勾选的类型
    public String getCheckedTypes() {
        // Adds a comma between items but not after the last: [3] gives "3", [1, 3] gives "1,3",
        // and an empty list gives "".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < bookingTypes.size(); i++) {
            if (i == bookingTypes.size() - 1) {
                result.append(bookingTypes.get(i));
            } else {
                result.append(bookingTypes.get(i)).append(",");
            }
        }
        return result.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bind finds the views, and bind must run
        // before initView uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_register_layout);
        ButterKnife.bind(this);
        initView();//初始化布局，绑定数据
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled selection or login changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001://点击修改返回常用用户
                    if (data != null) {
                        // Code 10001 copies the chosen patient into the view; with no data, the
                        // patient fields are cleared and the change option is hidden.
                        SelectUserModel mSelectUserModel = (SelectUserModel) data.getSerializableExtra("user_info");
                        userInfoView.setPhone(mSelectUserModel.getPhone());
                        userInfoView.setName(mSelectUserModel.getName());
                        userInfoView.setIdentityCard(mSelectUserModel.getPapersnum());
                    } else {
                        userInfoView.setChangeUserInfoShow(false);
                        userInfoView.setPhone("");
                        userInfoView.setName("");
                        userInfoView.setIdentityCard("");
                    }
                    break;
                case 10002:
                    // Code 10002 reloads the patient info after login, so the next submit finds
                    // the user logged in and the form filled.
                    if (userInfoView != null) {
                        userInfoView.getUserInfo();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views, then cancels the doctor, commit and VIP requests by their type tags.
        super.onDestroy();
        ButterKnife.unbind(this);
        cancelRequests();
    }

    private void cancelRequests() {
        XywyApi.cancelRequest(DatabaseRequestType.Booking_Commit);
        XywyApi.cancelRequest(DatabaseRequestType.Booking_Doctor);
        XywyApi.cancelRequest(DatabaseRequestType.Booking_Commit_Vip_Verify);
    }
}
