/*
 * Question form for one order. The user sees the doctor passed to start(), picks or adds a
 * patient, types or dictates a description, attaches photos and submits. onResume reloads the
 * patient list each time and shows one patient. An overlay list lets the user change the choice,
 * which is applied only on confirm. Submitting sends the chosen patient through addPatient and
 * starts one upload per photo at the same time. The latch registered under uploadTag joins the
 * two: after addPatient succeeds, a background thread waits until every upload has answered. It
 * then calls getQuestionOrder with the collected URLs. That response either asks the user for
 * photos or hands off to submitQuestion, which closes the screen.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.PatientDetailEditActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionManager;
import com.caldenex.askxywy.domain.askquestion.model.AskQuestionPatientBean;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.adapter.QuestionPictureAdapter;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.domain.reward.picker.PhotoPanel;
import com.caldenex.askxywy.domain.speech.SpeechRecognizerHelper;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.MinePatientListEntity;
import com.caldenex.askxywy.model.entity.Ques1716Entity;
import com.caldenex.askxywy.model.entity.UploadImg1248Entity;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.util.LatchRegistry;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.ViewHelper;
import com.caldenex.askxywy.widget.dialog.ActionDialog;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提问 ( 更新 )
 */
public class UpdateQuestionActivityV1 extends BaseActivity implements View.OnClickListener,QuestionPictureAdapter.PhotoChangeListener {

    /**
     * Read from the nested "doctor" bundle in parseIntent; stays null when absent, and then
     * initViews leaves the doctor header as laid out.
     */
    private DoctorBean doctor;
    /**
     * Taken from the "order_id" extra and passed unchanged to getQuestionOrder on submit; null
     * when the extra is missing.
     */
    private String orderId;

    @Bind(R.id.patientDetail)
    TextView mPatientDetail;
    @Bind(R.id.patientLayout)
    LinearLayout mPatientLayout;
    @Bind(R.id.et_question_describe)
    EditText mEtQuestionDescribe;

    @Bind(R.id.add_pic)
    ImageView mAddPic;      // 添加图片

    @Bind(R.id.ll_add)
    LinearLayout llAdd;

    @Bind(R.id.question_pictures_gridview)
    RecyclerView questionPicturesGridview;

    @Bind(R.id.voiceInput)
    TextView mVoiceInput;
    @Bind(R.id.count)
    TextView count;

    @Bind(R.id.takePic)
    TextView mTakePic;
    @Bind(R.id.patiantLv)
    ListView mPatiantLv;

    @Bind(R.id.choicePatiantLayout)
    LinearLayout mChoicePatiantLayout;
    @Bind(R.id.addBtn)
    TextView mAddBtn;
    @Bind(R.id.cancelChoiceBtn)
    TextView mCancelChoiceBtn;
    @Bind(R.id.confirmChoiceBtn)
    TextView mConfirmChoiceBtn;
    @Bind(R.id.addLayout)
    LinearLayout mAddLayout;
    /**
     * Found in initViews, not bound; the keyboard layout listener hides it while the keyboard is
     * up.
     */
    private RelativeLayout bottomBar;

    /**
     * Key of the latch the submit thread waits on. It is registered in onCreate and again on each
     * submit, and unregistered in onDestroy. It is released once every picture upload has
     * answered, or at once when there are no pictures.
     */
    private final String uploadTag = "CONDITION_UPLOAD_PIC";
    /**
     * These codes are handed to PhotoPanel, which starts the album, preview and camera screens
     * with them. onActivityResult switches on the same values to route each result back, so the
     * two sides must stay in step.
     */
    private final int RESULT_IMAGE_ALBUM = 1;
    private final int RESULT_IMAGE_PREVIEW = 2;
    private final int RESULT_IMAGE_DRAW = 3;
    /**
     * Holds the picked photos. Its getPhotos() size decides how many uploads start, when the latch
     * is released and whether the photo prompt appears after submission.
     */
    private PhotoPanel pictureAdapter;
    /**
     * Contents of the last successful patient-list response, cleared and refilled on each load;
     * submit refuses to proceed while it is empty.
     */
    private List<MinePatientListEntity.DataBean> patients = new ArrayList<>();
    private ChoicePatiantAdapter patientAdapter;
    /**
     * The patient whose phone, name, birthday and sex go to addPatient on submit; set both by
     * loadPatients and by confirming a choice.
     */
    private AskQuestionPatientBean selectedPatient;
    /**
     * Last patient the user confirmed in the overlay. loadPatients finds it again by id so a
     * reload, for example after returning from the edit screen, keeps this choice instead of
     * falling back to the first patient.
     */
    private MinePatientListEntity.DataBean confirmedPatient;

    /**
     * The doctor is wrapped in its own Bundle stored under the extra "doctor", while the order id
     * is a plain string extra. parseIntent unwraps the same two layers, so both sides must change
     * together.
     */
    public static void start(Context context, String orderId, DoctorBean doctor) {
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("doctor", doctor); //Serializable
        intent.putExtra("doctor", bundle);
        intent.setClass(context, UpdateQuestionActivityV1.class);
        context.startActivity(intent);
    }

    /**
     * Each callback is created the first time it is needed and reused for later requests, so
     * responses always reach this activity instance.
     */
    private ResponseCallback patientListCallback;
    private ResponseCallback submitCallback;
    private ResponseCallback uploadCallback;

    public UpdateQuestionActivityV1() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initViews reads the doctor set by parseIntent, and bindListeners uses the
        // bound fields and the bottomBar that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_update_ques_v1);
        ButterKnife.bind(this);
        parseIntent();
        initViews();
        bindListeners();

        // 注册计数
        LatchRegistry.getInstance().register(uploadTag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume is what makes a patient added in PatientDetailEditActivity
        // show up when the user comes back.
        loadPatients();
    }


    @Override
    public void onDestroy() {
        // Drops the latch registration before the activity is torn down.
        LatchRegistry.getInstance().unregister(uploadTag);
        super.onDestroy();
    }

    /**
     * Both extras are optional; a missing one leaves its field null rather than failing.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("order_id")) {
            orderId = intent.getStringExtra("order_id");
        }

        if (intent.hasExtra("doctor")) {
            Bundle bundle = intent.getBundleExtra("doctor");
            if (bundle != null) {
                doctor = (DoctorBean) bundle.get("doctor");
            }
        }
    }

    /**
     * Does nothing when the user is not logged in, so the patient views keep their layout defaults
     * and patients stays as it was.
     */
    private void loadPatients() {     // 加载病人
        if (UserManager.getInstance().isLoggedIn()) {
            showLoadingView();
            if (patientListCallback == null) {
                patientListCallback = new ResponseCallback() {
                    @Override
                    public void onResponse(BaseData data) {
                        showSuccessView();
                        if (RequestHelper.checkResponse(UpdateQuestionActivityV1.this, data, true)) {
                            MinePatientListEntity patientListEntity = (MinePatientListEntity) data.getData();
                            patients.clear(); // 每次新的请求都要清空旧的数据
                            patients.addAll(patientListEntity.getData());
                            if (patients.size() > 0) {      // 存有病历,不显示"新建"按钮
                                mAddLayout.setVisibility(View.GONE);
                                mPatientLayout.setVisibility(View.VISIBLE);
                                // The confirmed patient stays selected if still listed; otherwise
                                // the first patient is preselected and is the one submitted.
                                int index = 0;
                                if (confirmedPatient != null) {
                                    for (int i = 0; i < patients.size(); i++) {
                                        if (confirmedPatient.getId().equals(patients.get(i).getId())) {
                                            index = i;
                                            break;
                                        }
                                    }
                                }
                                // Example: if confirmedPatient's id matches the third listed
                                // patient, index is 2 and that patient is shown; if it was
                                // deleted, no id matches and index stays 0.
                                MinePatientListEntity.DataBean b = patients.get(index);
                                String sex;
                                // Sex "2" shows 女 and any other value, including "1", shows 男.
                                if (b.getSex().equals("2")) {
                                    sex = "女";
                                } else {
                                    sex = "男";
                                }
                                // The age is added only when a birth date is present, giving for
                                // example "name  女  30岁"; otherwise only the name and sex are
                                // shown.
                                if (b.getBirth() != null && b.getBirth().length() > 0) {
                                    mPatientDetail.setText(b.getName() + "  " + sex + "  " + DateUtils2.getYearsSince(b.getBirth()) + "岁");
                                } else {
                                    mPatientDetail.setText(b.getName() + "  " + sex);
                                }
                                // The adapter exists only after the patient layout has been opened
                                // once; refreshing it here keeps the overlay's checked row in line
                                // with the patient shown.
                                if (patientAdapter != null) {
                                    patientAdapter.setPatients(patients);
                                    patientAdapter.selectItem(index);
                                }
                                // Without this, a user who never opens the overlay would submit
                                // with no patient; the patient shown is the one sent.
                                selectedPatient = buildAskPatient(b);
                            } else {
                                mPatientLayout.setVisibility(View.GONE);
                                mAddLayout.setVisibility(View.VISIBLE);
                            }

                            // Runs after every successful load, but the tip itself appears only
                            // once per install.
                            showPatientTip();
                        } else {
                            String msg = data.getMsg();
                            if (msg != null && msg.length() > 0)
                                ToastUtils.showLong(UpdateQuestionActivityV1.this, msg);
                        }
                    }
                };
            }
            XywyApi.getMinePatientList(patientListCallback, null);
        }
    }

    /**
     * Converts the list entry into the shape addPatient needs; the birth string is read with the
     * pattern yyyy-MM-dd and turned into a timestamp, and the other fields are copied as they are.
     */
    private AskQuestionPatientBean buildAskPatient(MinePatientListEntity.DataBean patientItem) {
        AskQuestionPatientBean askQuestionPatientBean = new AskQuestionPatientBean();
        askQuestionPatientBean.setBirthday(DateUtil.toTimestamp(patientItem.getBirth(), "yyyy-MM-dd"));
        askQuestionPatientBean.setName(patientItem.getName());
        askQuestionPatientBean.setPhone(patientItem.getPhone());
        askQuestionPatientBean.setSex(patientItem.getSex());
        return askQuestionPatientBean;
    }

    /**
     * The preference key is empty only the first time. It is filled before the tip is shown, so
     * every later call skips the tip. The text offers to change the patient when some exist and to
     * add one when none do.
     */
    private void showPatientTip() {
        String str = PreferenceHelper.getInstance(this).getString("KEY_PATIENT_ADD_NOTE");
        if (str == null || str.length() == 0) {
            PreferenceHelper.getInstance(this).putString("KEY_PATIENT_ADD_NOTE", "KEY_PATIENT_ADD_NOTE");
            View v = findViewById(R.id.pop_tip);
            if (patients != null && patients.size() > 0) {
                ((TextView) findViewById(R.id.pop_tip_text)).setText("可变更患者信息");
            } else {
                ((TextView) findViewById(R.id.pop_tip_text)).setText("可添加患者信息");
            }
            ViewHelper.showForSeconds(v, 3);
        }
    }

    /**
     * All buttons and layouts share this activity as listener; onClick tells them apart by view
     * id.
     */
    private void bindListeners() {
        findViewById(R.id.next_txt).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);

        mAddPic.setOnClickListener(this);
        mAddLayout.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        mPatientLayout.setOnClickListener(this);
        mChoicePatiantLayout.setOnClickListener(this);
        mCancelChoiceBtn.setOnClickListener(this);
        mConfirmChoiceBtn.setOnClickListener(this);

        findViewById(R.id.voiceInput_layout).setOnClickListener(this);
        findViewById(R.id.takePic_layout).setOnClickListener(this);

        // Tapping a row only moves the adapter's check mark; nothing changes on the form until the
        // confirm button is pressed.
        mPatiantLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                patientAdapter.selectItem(position);
            }

        });

        mEtQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the untrimmed length, so "  abc " counts 6 here, while the submit check
                // trims it to 3.
                UpdateQuestionActivityV1.this.count.setText("" + s.toString().length());
            }
        });

        mEtQuestionDescribe.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Detects the soft keyboard by how much of the window's height is covered.
                // Example: with a root height of 1920 and a visible frame ending at 1000, 920 is
                // covered, which exceeds 640, so the keyboard counts as shown and the bottom bar
                // is hidden.
                Rect r = new Rect();
                // r will be populated with the coordinates of your view that
                // area still visible.
                UpdateQuestionActivityV1.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int height = getWindow().getDecorView().getRootView().getHeight();

                boolean visible = height - r.bottom > height / 3;

                if (visible) {
                    bottomBar.setVisibility(View.GONE);
                } else {
                    bottomBar.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Each header field is filled only when its value is non-null, and the price row is hidden
     * entirely when there is no price.
     */
    private void initViews() {
        if (doctor != null) {
            if (doctor.getPhoto() != null && doctor.getPhoto().length() > 0) {
                ImageDisplayHelper.getInstance().displayDefault(doctor.getPhoto(), (ImageView) findViewById(R.id.head_img));
            }

            if (doctor.getName() != null) {
                ((TextView) findViewById(R.id.name)).setText(doctor.getName());
            }

            if (doctor.getJob() != null) {
                ((TextView) findViewById(R.id.job)).setText(doctor.getJob());
            }

            if (doctor.getHospital() != null) {
                ((TextView) findViewById(R.id.service_name)).setText(doctor.getHospital());
            }

            if (doctor.getSubject() != null) {
                ((TextView) findViewById(R.id.subject)).setText(doctor.getSubject());
            }

            if (doctor.getPrice() != null) {
                findViewById(R.id.price_lay).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.price)).setText(doctor.getPrice());
            } else {
                findViewById(R.id.price_lay).setVisibility(View.GONE);
            }
        }
        // Passing this as the change listener makes PhotoPanel call onPhotosChanged, so the
        // placeholder and grid swap as photos are added or removed.
        pictureAdapter = new PhotoPanel(this, null, 3, this, RESULT_IMAGE_ALBUM, RESULT_IMAGE_PREVIEW, RESULT_IMAGE_DRAW);
        pictureAdapter.setupRecyclerView(questionPicturesGridview);
        // Must be looked up here, before bindListeners registers the layout listener that toggles
        // it.
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
    }

    @Override
    public void setStatistical() {
        // Page name used by the base activity's statistics.
        statistical = "p_askquestion_asktable";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // The add-picture icon and the take-picture row below do the same thing and log the
            // same event.
            case R.id.add_pic:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_zpsr");
                pictureAdapter.showPickerDialog();
                break;
            case R.id.voiceInput_layout: // 语音输入
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_yysr");
                // Recognized text arrives later in voiceListener, which writes it into the
                // description only while that field has focus.
                SpeechRecognizerHelper.getInstance().startListening(this, voiceListener);
                break;
            case R.id.takePic_layout: // 拍照输入
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_zpsr");
                pictureAdapter.showPickerDialog();
                break;

            // Closes the overlay first; the new patient appears when onResume reloads the list
            // after the edit screen returns.
            case R.id.addBtn: // 添加
                mChoicePatiantLayout.setVisibility(View.GONE);
                PatientDetailEditActivity.start((Context) this, 1);
                break;
            case R.id.addLayout: {
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_ljtj");
                PatientDetailEditActivity.start((Context) this, 1); // 跳到添加页面
            }
            break;
            case R.id.patientLayout: {       // 病人选择
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_bghz");
                // On the first open the adapter copies patients and checks the first one. Later
                // opens copy the current list but keep the adapter's selection, including a row
                // tapped before a cancel.
                if (patientAdapter == null) {
                    patientAdapter = new ChoicePatiantAdapter(patients);
                } else {
                    patientAdapter.setPatients(patients);
                }
                mChoicePatiantLayout.setVisibility(View.VISIBLE);
                mPatiantLv.setAdapter(patientAdapter);

            }
            break;

            case R.id.cancelChoiceBtn:
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;

            case R.id.confirmChoiceBtn: {
                // The adapter's selection is the last tapped row, or the first patient if none was
                // tapped. Confirming copies it into RewardModel, the header text, selectedPatient
                // and confirmedPatient. Cancel and the backdrop only hide the overlay.
                MinePatientListEntity.DataBean b = patientAdapter.getSelected();
                if (b != null) {
                    // 设置病人信息
                    RewardModel.getInstance().setSex(b.getSex());
                    RewardModel.getInstance().setAge(b.getBirth());

                    String sex;
                    if (b.getSex().equals("2")) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    if (b.getBirth() != null && b.getBirth().length() > 0) {
                        mPatientDetail.setText(b.getName() + "  " + sex + "  " + DateUtils2.getYearsSince(b.getBirth()) + "岁");
                    } else {
                        mPatientDetail.setText(b.getName() + "  " + sex);
                    }
                    selectedPatient = buildAskPatient(b);
                    confirmedPatient = b;
                }
                mChoicePatiantLayout.setVisibility(View.GONE);
            }
            break;
            case R.id.choicePatiantLayout:
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;

            case R.id.next_txt: // 确定提交问题
            {
                // Checks run in this order and each failure returns before any loading view or
                // request: login, at least one patient, a non-blank description, then a minimum
                // length.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startWithAction(this, "navigator_activity_finish");
                    return;
                }
                // 未添加病人信息
                if (patients == null || patients.size() == 0) {
                    ToastUtils.showLong(this, "请添加患者信息");
                    return;

                }

                if (TextUtils.isEmpty(mEtQuestionDescribe.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请填写问题的内容", 0);
                    return;
                }

                // Length is taken on the trimmed text, so trailing spaces do not count.
                if (mEtQuestionDescribe.getText().toString().trim().length() < 10) {
                    ToastUtils.showToast(this, "问题描述不能少于10个字", 0);
                    return;
                }

                showLoadingView();

                // Clears the previous attempt's counter and URLs before any upload starts, so
                // stale counts cannot release the latch early and old URLs are not sent again.
                uploadedCount = 0;
                imageUrls.clear();
                // Registers again so this submit waits on a fresh latch rather than one already
                // released by an earlier attempt.
                LatchRegistry.getInstance().register(uploadTag);

                if (submitCallback == null) {
                    submitCallback = new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData data) {
                            showSuccessView();
                            if (RequestHelper.checkResponse(UpdateQuestionActivityV1.this, data, true)) {
                                final Ques1716Entity entity = (Ques1716Entity) data.getData();
                                // When the server flags the question with isupload 1 and no photo
                                // is attached, the user is asked for photos. "Upload" only opens
                                // the picker and leaves the question unsubmitted. "Skip" submits
                                // it without photos.
                                if (entity.getData().getIsupload() == 1 && UpdateQuestionActivityV1.this.pictureAdapter.getPhotos().size() == 0) {
                                    final ActionDialog dialog = new ActionDialog(UpdateQuestionActivityV1.this);
                                    dialog.setTitleText("友情提示");
                                    dialog.setContentText("有关皮肤的问题建议上传照片, 以便医生更好的回复问题");
                                    dialog.setButtonTexts("上传照片", "跳过");
                                    dialog.setButtonColors("#2ebef3", "#666666");
                                    dialog.setButtonListeners(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            UpdateQuestionActivityV1.this.pictureAdapter.showPickerDialog();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            submitQuestion(entity);
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    submitQuestion(entity);
                                }

                            } else {
                                String msg = data.getMsg();
                                if (msg != null && msg.length() > 0)
                                    ToastUtils.showLong(UpdateQuestionActivityV1.this, msg);
                            }
                        }
                    };
                }

                if (uploadCallback == null) {
                    uploadCallback = new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData data) {
                            // Only a successful addPatient leads on. The wait happens on a new
                            // thread, so the callback returns while the uploads finish.
                            if (RequestHelper.checkResponse(UpdateQuestionActivityV1.this, data, false)) { // 再次提交补充信息
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LatchRegistry.getInstance().await(uploadTag);
                                        // URLs are joined with "|". For example, ["a","b"] builds
                                        // "a|b|" and the substring drops the last bar, giving
                                        // "a|b"; with no URLs, urls stays null.
                                        String urls = null;
                                        if (imageUrls.size() > 0) {
                                            String orUrl = "";
                                            for (String url : imageUrls) {
                                                orUrl += url + "|";
                                            }
                                            urls = orUrl.substring(0, orUrl.length() - 1);
                                        }
                                        // Reads the description again at send time, trimmed, and
                                        // routes the result to submitCallback.
                                        XywyApi.getQuestionOrder(UpdateQuestionActivityV1.this.orderId, mEtQuestionDescribe.getText().toString().trim(), urls, submitCallback, "");
                                    }
                                }).start();
                            } else {
                                // On failure no thread is started, so no question order is
                                // requested for this attempt.
                                if (loadingDialog != null)
                                    loadingDialog.dismiss();
                                String msg = data.getMsg();
                                if (msg != null && msg.length() > 0)
                                    ToastUtils.showLong(UpdateQuestionActivityV1.this, msg);
                            }
                        }
                    };
                }
                // 更新病人信息
                XywyApi.addPatient(selectedPatient.getPhone(), selectedPatient.getName(), selectedPatient.getBirthday(), selectedPatient.getSex(), uploadCallback, null);


                // Each photo is sent in its own request with its own callback, under the form
                // field "mypic".
                List<PhotoInfo> photoInfos = pictureAdapter.getPhotos();
                if (photoInfos != null && photoInfos.size() > 0) {
                    for (PhotoInfo photoInfo : photoInfos) {
                        UploadPictureCallback callback = new UploadPictureCallback();
                        Map<String, File> files = new HashMap<>();
                        files.put("mypic", new File(photoInfo.getPhotoPath()));
                        XywyApi.uploadImage(files, callback, "");
                    }
                } else {
                    // With no photos there will be no upload responses to release the latch, so it
                    // is released here.
                    LatchRegistry.getInstance().remove(uploadTag);
                }

            }
            break;
        }
    }

    /**
     * Sends the question id, the trimmed description and the URLs gathered by the uploads, with no
     * callback. The activity closes straight after, without waiting for that call.
     */
    private void submitQuestion(Ques1716Entity entity) {
        AskQuestionManager.submitQuestionWithImages(entity.getData().getQid(), UpdateQuestionActivityV1.this.mEtQuestionDescribe.getText().toString().trim(), 1, imageUrls, null);
        UpdateQuestionActivityV1.this.finish();
    }

    @Override
    public void onPhotosChanged() {
        refreshPictureView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that come back without data are ignored before routing, so the photo panel is
        // not touched.
        if (data == null) return;

        switch (requestCode) {
            case RESULT_IMAGE_ALBUM:
                pictureAdapter.onAlbumResult(resultCode, data);
                refreshPictureView();
                break;
            case RESULT_IMAGE_DRAW:
                pictureAdapter.onCameraResult(resultCode, data);
                refreshPictureView();
                break;
            case RESULT_IMAGE_PREVIEW:
                pictureAdapter.onPreviewResult(resultCode, data);
                refreshPictureView();
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space in the layout, so the swap between
     * placeholder and grid does not shift the views around them.
     */
    private void refreshPictureView() {
        if (pictureAdapter.getPhotos().isEmpty()) {
            llAdd.setVisibility(View.VISIBLE);
            questionPicturesGridview.setVisibility(View.INVISIBLE);
        } else {
            llAdd.setVisibility(View.INVISIBLE);
            questionPicturesGridview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps its own copy of the list, so later changes to the activity's patients appear only
     * after setPatients. The constructor checks the first patient when the list is not empty.
     */
    class ChoicePatiantAdapter extends BaseAdapter {
        private List<MinePatientListEntity.DataBean> patients = new ArrayList<>();
        private MinePatientListEntity.DataBean selected;

        public ChoicePatiantAdapter(List<MinePatientListEntity.DataBean> list) {
            patients.clear();
            patients.addAll(list);
            if (patients.size() > 0) {
                selected = patients.get(0);
            }
        }

        /**
         * Replaces the rows but keeps the current selection, even if that patient is no longer
         * listed.
         */
        public void setPatients(List<MinePatientListEntity.DataBean> list) {
            patients.clear();
            patients.addAll(list);
        }

        /**
         * Takes a row position within the current list; the list's get throws for a position
         * outside it.
         */
        public void selectItem(int position) {
            selected = getPatient(position);
            notifyDataSetChanged();
        }

        public MinePatientListEntity.DataBean getSelected() {
            return selected;
        }

        @Override
        public int getCount() {
            return patients.size();
        }

        @Override
        public Object getItem(int position) {
            return getPatient(position);
        }

        public MinePatientListEntity.DataBean getPatient(int position) {
            return patients.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row and its tagged holder when the list supplies one, and inflates
            // and binds a new row only when convertView is null.
            MinePatientListEntity.DataBean bean = patients.get(position);
            if (convertView == null) {
                convertView = View.inflate(UpdateQuestionActivityV1.this, R.layout.patiant_choice_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mName.setText(bean.getName());
            String sex;
            // Here sex "1" shows 男 and any other value shows 女.
            if (bean.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            if (bean.getBirth() != null && bean.getBirth().length() > 0) {
                holder.mInfo.setText("(" + sex + " " + DateUtils2.getYearsSince(bean.getBirth()) + ")");
            } else {
                holder.mInfo.setText("(" + sex + ")");
            }

            // Compares by id, so a selection taken from an older copy of the list still checks the
            // matching row.
            if (selected.getId().equals(bean.getId())) {
                holder.mCheckImg.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_checked));
            } else {
                holder.mCheckImg.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_uncheck));
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.name)
            TextView mName;
            @Bind(R.id.info)
            TextView mInfo;
            @Bind(R.id.checkImg)
            ImageView mCheckImg;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Counts upload responses of either outcome for the current submit; reset at each submit.
     */
    private int uploadedCount = 0;
    /**
     * URLs in the order the uploads answer, which need not match the order of the photos.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * One instance per photo upload. Every response, failed or not, advances the shared count.
     */
    public class UploadPictureCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData data) {

            if (RequestHelper.checkResponse(UpdateQuestionActivityV1.this, data, true)) {
                UploadImg1248Entity result = (UploadImg1248Entity) data.getData();
                if (result != null && result.getData() != null) {
                    String url = result.getData().getUrl();
                    imageUrls.add(url);
                }
            } else {
                String msg = data.getMsg();
                if (msg != null && msg.length() > 0)
                    ToastUtils.showLong(UpdateQuestionActivityV1.this, msg);
            }

            // Example: with three photos where the second upload fails, the counts reach 1, 2 and
            // 3. The third response releases the latch, and imageUrls holds two URLs.
            uploadedCount++;
            // 所有图片回调完成后释放等待
            if (uploadedCount >= pictureAdapter.getPhotos().size()) {
                LatchRegistry.getInstance().remove(uploadTag);
            }
        }
    }

    // 语音输入结果监听
    private RecognizerDialogListener voiceListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            if (mEtQuestionDescribe.hasFocus()) {
                String text = SpeechRecognizerHelper.getInstance().parseResult(recognizerResult);
                // The flag is true for the recognizer's last result of a session; only that result
                // is appended.
                if (b) {
                    // The existing text is trimmed and the recognized text is appended with no
                    // separator, then the cursor is moved to the end.
                    mEtQuestionDescribe.setText(mEtQuestionDescribe.getText().toString().trim() + text);
                    mEtQuestionDescribe.setSelection(mEtQuestionDescribe.length()); // 光标移动到最后
                }

            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }
    };
}
