/*
 * Screen for sending a follow-up question on an existing order: the user picks a patient, types or
 * dictates a description, attaches photos and submits. Patients reload on every resume, and the
 * list feeds both the header text and a pick-list panel whose choice takes effect only on confirm.
 * Submitting arms a latch under uploadTag, sends addPatient and starts one upload per photo; each
 * upload reply counts toward removing the latch. When addPatient succeeds, a background thread
 * waits on the latch, joins the collected URLs and sends the question with orderId. That reply may
 * prompt for photos before submitQuestion hands the question to AskQuestionManager and closes the
 * screen.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * 追问页面
 */
public class UpdateQuestionActivity extends BaseActivity implements View.OnClickListener,
        QuestionPictureAdapter.PhotoChangeListener {

    //以下是id 布局控件绑定
    @Bind(R.id.addLayout)
    LinearLayout mAddLayout;
    @Bind(R.id.patientDetail)
    TextView mPatientDetail;
    @Bind(R.id.patientLayout)
    LinearLayout mPatientLayout;
    @Bind(R.id.et_question_describe)
    EditText mEtQuestionDescribe;
    @Bind(R.id.add_pic)
    ImageView mAddPic;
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

    // 患者选择列表的 adapter
    private ChoicePatiantAdapter patientAdapter;
    /**
     * Patient sent with addPatient on submit. It is set on load (the confirmed patient if still
     * listed, else the first) or on confirm, and stays null until a load returns at least one
     * patient.
     */
    private AskQuestionPatientBean selectedPatient;
    // List entry behind selectedPatient, used to keep the choice across reloads.
    private MinePatientListEntity.DataBean confirmedPatient;

    /**
     * Order this follow-up belongs to, read from the "order_id" extra that start puts in the
     * Intent. It is null when the screen is opened without that extra.
     */
    private String orderId;
    /**
     * Handles the reply to getQuestionOrder. It is created on the first submit and reused
     * afterwards, and it reads fields such as pictureAdapter when the reply arrives rather than
     * values captured at click time.
     */
    private ResponseCallback questionCallback;
    /**
     * Created on the first load and reused by every later onResume, so each reload refills
     * patients in place through the same handler.
     */
    private ResponseCallback patientListCallback;
    /**
     * Key in LatchRegistry. It is registered in onCreate and on each submit, awaited by the submit
     * thread, and removed once all uploads have answered or there are none.
     */
    private final String uploadTag = "CONDITION_UPLOAD_PIC";

    /**
     * Latest list from the server, cleared and refilled on each load. The submit check, the header
     * and the pick-list adapter all read it. The adapter keeps its own copy and sees changes only
     * through setPatients.
     */
    private List<MinePatientListEntity.DataBean> patients = new ArrayList<>();
    /**
     * Owns the chosen photos. getPhotos is read by the upload loop, by the prompt in
     * questionCallback and by PicUploadCallback as the count target.
     */
    private PhotoPanel pictureAdapter;
    /**
     * Handles the addPatient reply and gates the question request: only a successful reply starts
     * the thread that waits for uploads and sends the question.
     */
    private ResponseCallback submitCallback;
    /**
     * The three request codes are handed to PhotoPanel and matched again in onActivityResult to
     * route album, preview and camera results, so they must stay distinct.
     */
    private final int firstRequestCode = 1;
    private final int secondRequestCode = 2;
    private final int thirdRequestCode = 3;
    /**
     * Number of upload replies, successful or not, received for the current submit. It is reset to
     * 0 before the uploads start, so a second submit counts from zero.
     */
    private int uploadedCount = 0;
    /**
     * URLs of successful uploads, in the order their replies arrive. The list is cleared on each
     * submit and read by the waiting thread and by submitQuestion.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because the binding, initPictureAdapter and bindListeners all
        // find views in it. The picture grid and the listeners use bound fields, so binding must
        // come before them.
        setContentView(R.layout.layout_activity_update_ques);
        // 绑定控件
        ButterKnife.bind(this);
        // 获取order orderId
        readOrderId();
        // 初始化Photo Adapter 显示图片
        initPictureAdapter();
        // 注册点击事件
        bindListeners();
        // 将CONDITION_UPLOAD_PIC 在LatchRegistry注册
        LatchRegistry.getInstance().register(uploadTag);
    }

    @Override
    protected void onResume() {
        // Loading here instead of in onCreate means that returning from PatientDetailEditActivity
        // after adding a patient refreshes the list and the header.
        super.onResume();
        // 加载患者信息
        loadPatients();
    }

    @Override
    public void onDestroy() {
        // 注销CONDITION_UPLOAD_PIC
        LatchRegistry.getInstance().unregister(uploadTag);
        super.onDestroy();
    }

    private void readOrderId() {
        orderId = getIntent().getStringExtra("order_id");
    }

    /**
     * Does nothing when logged out, so both patient layouts keep whatever visibility they already
     * have. Otherwise it shows loading and fetches the patient list, with the reply handled below.
     */
    private void loadPatients() {
        // 本地用户是否登陆
        if (UserManager.getInstance().isLoggedIn()) {
            // 显示loading
            showLoadingView();
            // 请求回调
            if (patientListCallback == null) {
                patientListCallback = new ResponseCallback() {

                    @Override
                    public void onResponse(BaseData baseData) {
                        // 隐藏loading
                        showSuccessView();
                        // 判断数据
                        if (RequestHelper.checkResponse(UpdateQuestionActivity.this, baseData, true)) {
                            //获取解析信息
                            MinePatientListEntity patientListEntity = (MinePatientListEntity) baseData.getData();
                            // 初始化UpdateQuestionActivity的患者信息
                            patients.clear();
                            // The server list is taken as it is. An empty list takes the else
                            // branch, which shows the add layout instead of the patient header.
                            patients.addAll(patientListEntity.getData());
                            //显示数据
                            if (patients.size() > 0) {
                                mAddLayout.setVisibility(View.GONE);
                                mPatientLayout.setVisibility(View.VISIBLE);
                                // The confirmed patient stays selected if still listed; otherwise
                                // the first is.
                                int index = findConfirmedIndex();
                                // index is the confirmed patient's position, or 0. For example, if
                                // the confirmed id now sits third, index is 2, and that patient
                                // stays shown and checked.
                                MinePatientListEntity.DataBean patient = patients.get(index);
                                String sex = "男";
                                // Sex "2" shows 女 and every other value shows 男. equals is called
                                // on getSex, so the server must send a non-null sex.
                                if (patient.getSex().equals("2")) {
                                    sex = "女";
                                }
                                //展示患者被选中第一个信息
                                if (patient.getBirth() != null && patient.getBirth().length() > 0) {
                                    // The header reads name, two spaces, sex, then the year count
                                    // from DateUtils2 followed by 岁. A null or empty birth drops
                                    // the age part entirely.
                                    mPatientDetail.setText(patient.getName() + "  "
                                            + sex + "  " + DateUtils2.getYearsSince(patient.getBirth()) + "岁");
                                } else {
                                    mPatientDetail.setText(patient.getName() + "  " + sex);
                                }
                                //设置选中数据
                                if (patientAdapter != null) {
                                    patientAdapter.setPatients(patients);
                                    patientAdapter.selectPosition(index);
                                }
                                // Both fields are updated together so that the next reload and the
                                // next submit agree on the patient.
                                selectedPatient = convertPatient(patient);
                                confirmedPatient = patient;
                            } else {
                                mPatientLayout.setVisibility(View.GONE);
                                mAddLayout.setVisibility(View.VISIBLE);
                            }
                            // 弹出添加患者提示
                            showAddPatientTip();
                        } else {
                            //显示错误信息
                            String msg = baseData.getMsg();
                            // An empty or missing message is not shown; checkResponse has already
                            // been given the chance to react.
                            if (msg != null && msg.length() > 0) {
                                ToastUtils.showLong(UpdateQuestionActivity.this, msg);
                            }
                        }
                    }
                };
            }
            XywyApi.getMinePatientList(patientListCallback, null);
        }
    }

    /**
     * Builds what addPatient sends. birth is parsed into a timestamp with the yyyy-MM-dd pattern;
     * name, phone and sex are copied unchanged.
     */
    private AskQuestionPatientBean convertPatient(MinePatientListEntity.DataBean dataBean) {
        AskQuestionPatientBean patient = new AskQuestionPatientBean();
        patient.setBirthday(DateUtil.toTimestamp(dataBean.getBirth(), "yyyy-MM-dd"));
        patient.setName(dataBean.getName());
        patient.setPhone(dataBean.getPhone());
        patient.setSex(dataBean.getSex());
        return patient;
    }

    /**
     * Searches by id rather than by object, because each load creates new entries. It returns 0
     * when nothing is confirmed yet or the confirmed id is no longer listed.
     */
    private int findConfirmedIndex() {
        if (confirmedPatient != null) {
            for (int i = 0; i < patients.size(); i++) {
                if (patients.get(i).getId().equals(confirmedPatient.getId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void showAddPatientTip() {
        // The tip shows once for as long as this preference is kept: the first call stores a
        // non-empty value under the key, and later calls read it and skip everything.
        String read = PreferenceHelper.getInstance(this).getString("KEY_PATIENT_ADD_NOTE");
        if (read == null || read.length() == 0) {
            PreferenceHelper.getInstance(this).putString("KEY_PATIENT_ADD_NOTE", "KEY_PATIENT_ADD_NOTE");
            View view = findViewById(R.id.pop_tip);
            // The wording depends on whether any patient is loaded: change the patient when there
            // is one, add one otherwise.
            if (patients != null && patients.size() > 0) {
                ((TextView) findViewById(R.id.pop_tip_text)).setText("可变更患者信息");
            } else {
                ((TextView) findViewById(R.id.pop_tip_text)).setText("可添加患者信息");
            }

            ViewHelper.showForSeconds(view, 3);
        }
    }

    /**
     * Sends every tap to onClick, which switches on the view id. next_txt, title_back,
     * voiceInput_layout and takePic_layout are looked up directly because they have no bound
     * field.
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
        mPatiantLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap only moves the adapter's highlight. selectedPatient changes only when
                // confirmChoiceBtn is tapped.
                patientAdapter.selectPosition(position);
            }
        });
        mEtQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int len = str.length();
                // Shows the raw length, spaces included, while submit checks the trimmed length;
                // for example, "  abc  " shows 7 but counts as 3.
                UpdateQuestionActivity.this.count.setText("" + len);
            }
        });
    }

    private void initPictureAdapter() {
        // this is passed as the photo-change listener, so onPhotosChanged refreshes the
        // placeholder. The three request codes passed here are the ones onActivityResult switches
        // on.
        pictureAdapter = new PhotoPanel(this, null, 3, this, firstRequestCode, secondRequestCode, thirdRequestCode);
        pictureAdapter.setupRecyclerView(questionPicturesGridview);
    }

    public static void start(Context context, String orderId) {
        // The orderId goes under the "order_id" key that readOrderId reads back.
        Intent intent = new Intent();
        intent.putExtra("order_id", orderId);
        intent.setClass(context, UpdateQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        // Names this page through the inherited statistical field.
        statistical = "p_askquestion_asktable";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBtn://添加患者
                // Hides the panel before opening the edit screen with argument 1. The new patient
                // appears because onResume reloads the list on return.
                mChoicePatiantLayout.setVisibility(View.GONE);
                PatientDetailEditActivity.start((Context) this, 1);
                break;
            case R.id.cancelChoiceBtn://取消选择
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.choicePatiantLayout:
                // Tapping the panel itself closes it like cancel, without applying the highlighted
                // row.
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.confirmChoiceBtn://确认选择
                // Reads the adapter's highlighted row. It is null only when the adapter was built
                // from an empty list and no row has been tapped since, in which case only the
                // panel closes.
                MinePatientListEntity.DataBean patient = patientAdapter.getSelectedPatient();
                if (patient != null) {
                    // Besides the local fields, the sex and the raw birth string also go to the
                    // shared RewardModel.
                    RewardModel.getInstance().setSex(patient.getSex());
                    RewardModel.getInstance().setAge(patient.getBirth());
                    String sex = "男";
                    if (patient.getSex().equals("2")) {
                        sex = "女";
                    }
                    if (patient.getBirth() != null && patient.getBirth().length() > 0) {
                        mPatientDetail.setText(patient.getName() + "  "
                                + sex + "  " + DateUtils2.getYearsSince(patient.getBirth()) + "岁");
                    } else {
                        mPatientDetail.setText(patient.getName() + "  " + sex);
                    }
                    selectedPatient = convertPatient(patient);
                    confirmedPatient = patient;
                }
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.next_txt://提交问题
                // The checks run in this order: login, at least one patient, non-empty text, then
                // at least 10 trimmed characters. The first failure stops the submit before any
                // request or loading view.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startWithAction(this, "navigator_activity_finish");
                    return;
                }
                if (patients == null || patients.size() == 0) {
                    ToastUtils.showLong(this, "请添加患者信息");
                    return;
                }

                String content = mEtQuestionDescribe.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(this, "请填写问题的内容", 0);
                    return;
                }
                // Both tests use the trimmed text, so trailing spaces do not count toward the
                // 10-character check.
                if (content.length() < 10) {
                    ToastUtils.showToast(this, "问题描述不能少于10个字", 0);
                    return;
                }
                //显示loading
                showLoadingView();
                //传递 ques1716callback
                if (questionCallback == null) {
                    // Runs after the question request, which the submit thread sends only once
                    // addPatient has succeeded and the uploads have finished.
                    questionCallback = new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData baseData) {
                            //取消loading
                            showSuccessView();
                            //检查数据
                            if (RequestHelper.checkResponse(UpdateQuestionActivity.this, baseData, true)) {
                                //读取entity
                                final Ques1716Entity entity = (Ques1716Entity) baseData.getData();
                                //需要上传照片且未选择照片时弹出提示
                                if (entity.getData().getIsupload() == 1 && pictureAdapter.getPhotos().size()==0) {
                                    // isupload 1 with no photos asks the user first; any other
                                    // case submits straight away.
                                    final ActionDialog dialog = new ActionDialog(UpdateQuestionActivity.this);
                                    dialog.setTitleText("友情提示");
                                    dialog.setMessage("有关皮肤的问题建议上传照片, 以便医生更好的回复问题");
                                    dialog.setButtonTexts("上传照片", "跳过");
                                    dialog.setButtonColors("#2ebef3", "#666666");
                                    dialog.setButtonListeners(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // This only opens the picker and sends nothing. The
                                            // user has to tap next again, which reruns the whole
                                            // flow, including addPatient and the uploads.
                                            pictureAdapter.showPickerDialog();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            // Skipping submits with whatever uploadedUrls holds,
                                            // which is empty here since no photos were chosen.
                                            submitQuestion(entity);
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    submitQuestion(entity);
                                }
                            } else {
                                //显示失败信息
                                String msg = baseData.getMsg();
                                if (msg != null && msg.length() > 0) {
                                    ToastUtils.showLong(UpdateQuestionActivity.this, msg);
                                }
                            }
                        }
                    };
                }
                //新增患者回调
                if (submitCallback == null) {
                    // Created on the first submit and reused afterwards. A failed addPatient ends
                    // the flow here and never sends the question.
                    submitCallback = new ResponseCallback() {

                        @Override
                        public void onResponse(final BaseData baseData) {
                            if (RequestHelper.checkResponse(UpdateQuestionActivity.this, baseData, false)) {
                                // The wait runs on a new thread because await blocks until the
                                // uploads remove the latch.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        //等待图片上传结束
                                        LatchRegistry.getInstance().await(uploadTag);
                                        //拼接图片地址
                                        String images = null;
                                        // images stays null when no upload succeeded. Otherwise
                                        // the URLs are joined with "|" and the trailing bar is cut
                                        // off; for example, "a" and "b" become "a|b|" and then
                                        // "a|b".
                                        if (uploadedUrls.size() > 0) {
                                            images = "";
                                            for (String imageUrl : uploadedUrls) {
                                                images += imageUrl + "|";
                                            }
                                            images = images.substring(0, images.length() - 1);
                                        }
                                        //提交问题  网络请求
                                        XywyApi.getQuestionOrder(orderId,
                                                mEtQuestionDescribe.getText().toString().trim(),
                                                images, questionCallback, "");
                                    }
                                }).start();
                            } else {

                                // On failure the loading dialog is closed here, since no question
                                // request follows to close it.
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                String message = baseData.getMsg();
                                if (message != null && message.length() > 0) {
                                    ToastUtils.showLong(UpdateQuestionActivity.this, message);
                                }
                            }
                        }
                    };
                }
                // The count and the URL list are reset before any request goes out, so every reply
                // from this submit lands on fresh state. Re-registering arms the latch that the
                // submit thread will wait on.
                uploadedCount = 0;
                uploadedUrls.clear();
                LatchRegistry.getInstance().register(uploadTag);
                //发送新增病人
                XywyApi.addPatient(selectedPatient.getPhone(), selectedPatient.getName(),
                        selectedPatient.getBirthday(), selectedPatient.getSex(),
                        submitCallback, null);
                //上传图片
                List<PhotoInfo> photoInfos = pictureAdapter.getPhotos();
                // With no photos there are no replies to remove the latch, so it is removed at
                // once and the thread proceeds with images left null.
                if (photoInfos != null && photoInfos.size() > 0) {
                    for (PhotoInfo info : photoInfos) {
                        // Each photo gets its own callback, and each file goes under the "mypic"
                        // form key.
                        PicUploadCallback req = new PicUploadCallback();
                        Map<String, File> stringFileMap = new HashMap<>();
                        stringFileMap.put("mypic", new File(info.getPhotoPath()));
                        XywyApi.uploadImage(stringFileMap, req, "");
                    }
                } else {
                    LatchRegistry.getInstance().remove(uploadTag);
                }
                break;
            case R.id.patientLayout://选择患者
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_bghz");
                // The adapter is created on the first open, highlighting the first patient. Later
                // opens refresh its copy of the list but keep its current highlight.
                if (patientAdapter == null) {
                    patientAdapter = new ChoicePatiantAdapter(patients);
                } else {
                    patientAdapter.setPatients(patients);
                }
                mChoicePatiantLayout.setVisibility(View.VISIBLE);
                mPatiantLv.setAdapter(patientAdapter);
                break;
            case R.id.addLayout://添加患者
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_ljtj");
                PatientDetailEditActivity.start((Context) this, 1);
                break;
            case R.id.voiceInput_layout://语音输入
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_yysr");
                // Dictated text arrives through voiceListener.
                SpeechRecognizerHelper.getInstance().startListening(UpdateQuestionActivity.this, voiceListener);
                break;
            // Both the add-picture icon and the take-picture row open the same picker.
            case R.id.add_pic:
            case R.id.takePic_layout://选择照片
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_zpsr");
                pictureAdapter.showPickerDialog();
                break;
            default:
                break;
        }
    }

    private void submitQuestion(Ques1716Entity entity) {
        // Passes the qid from the question reply, the trimmed text, the value 1 and the uploaded
        // URLs to AskQuestionManager, then closes the screen.
        String qid = entity.getData().getQid();
        AskQuestionManager.submitQuestionWithImages(qid, mEtQuestionDescribe.getText().toString().trim(), 1, uploadedUrls, null);
        finish();
    }

    @Override
    public void onPhotosChanged() {
        // Keeps the placeholder and the grid in step when PhotoPanel reports a change itself.
        refreshPictureVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with null data are ignored entirely, whatever the resultCode. Each handled code
        // also refreshes the placeholder.
        if (null != data) {
            switch (requestCode) {
                case firstRequestCode:
                    pictureAdapter.onAlbumResult(resultCode, data);
                    refreshPictureVisibility();
                    break;
                case secondRequestCode:
                    pictureAdapter.onPreviewResult(resultCode, data);
                    refreshPictureVisibility();
                    break;
                case thirdRequestCode:
                    pictureAdapter.onCameraResult(resultCode, data);
                    refreshPictureVisibility();
                    break;
                default:
                    break;
            }
        }
    }

    private void refreshPictureVisibility() {

        // INVISIBLE rather than GONE keeps each view's space, so the screen does not shift when
        // photos are added or removed.
        if (pictureAdapter.getPhotos().isEmpty()) {
            llAdd.setVisibility(View.VISIBLE);
            questionPicturesGridview.setVisibility(View.INVISIBLE);
        } else {
            llAdd.setVisibility(View.INVISIBLE);
            questionPicturesGridview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Pick-list adapter with its own copy of the patient list and its own highlighted entry, kept
     * apart from the activity's confirmed choice until confirm reads it.
     */
    class ChoicePatiantAdapter extends BaseAdapter {

        private List<MinePatientListEntity.DataBean> patients =
                new ArrayList<MinePatientListEntity.DataBean>();
        /**
         * The highlighted row. The constructor sets it to the first patient when the list is
         * non-empty, and selectPosition moves it.
         */
        private MinePatientListEntity.DataBean selectedPatient;

        public ChoicePatiantAdapter(List<MinePatientListEntity.DataBean> patient) {
            patients.clear();
            patients.addAll(patient);
            if (patients.size() > 0) {
                selectedPatient = patients.get(0);
            }
        }

        /**
         * Replaces the copy but keeps selectedPatient, which may still be an entry from an earlier
         * load. getView compares by id, so the row with the same id still shows as checked.
         */
        public void setPatients(List<MinePatientListEntity.DataBean> patient) {
            patients.clear();
            patients.addAll(patient);
        }

        public void selectPosition(int position) {
            // getPatient indexes the copy directly, so position must lie between 0 and getCount()
            // minus one.
            selectedPatient = getPatient(position);
            notifyDataSetChanged();
        }

        public MinePatientListEntity.DataBean getSelectedPatient() {
            return selectedPatient;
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
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final MinePatientListEntity.DataBean item = patients.get(
                    position);
            ViewHolder holder;
            // Rows are inflated once and then reused through the tag, so every view is set on each
            // call.
            if (convertView == null) {
                convertView = View.inflate(UpdateQuestionActivity.this,
                        R.layout.patiant_choice_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mName.setText(item.getName());

            String sex = "男";
            // In this list, sex "1" shows 男 and any other value shows 女.
            if (item.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            // Row info reads "(sex age)", or "(sex)" when birth is null or empty; no 岁 follows the
            // age in this list.
            if (item.getBirth() != null && item.getBirth().length() > 0) {
                holder.mInfo.setText("(" + sex + " " + DateUtils2.getYearsSince(item.getBirth())
                        + ")");
            } else {
                holder.mInfo.setText("(" + sex + ")");
            }
            // The checked state is decided by id, so it survives list copies. selectedPatient must
            // already be set, which needs a non-empty list at construction or a selectPosition
            // call.
            if (selectedPatient.getId().equals(item.getId())) {
                holder.mCheckImg.setImageDrawable(
                        getResources().getDrawable(R.drawable.reward_select_checked));
            } else {
                holder.mCheckImg.setImageDrawable(
                        getResources().getDrawable(R.drawable.reward_select_uncheck));
            }
            return convertView;
        }

        /**
         * The generated ViewBinder fills these fields when the constructor calls bind.
         */
        class ViewHolder {
            @Bind(R.id.name)
            TextView mName;
            @Bind(R.id.info)
            TextView mInfo;
            @Bind(R.id.checkImg)
            ImageView mCheckImg;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Every reply counts once, success or failure. When the count reaches the current photo count,
     * the latch is removed and the waiting thread continues. For example, with three photos and
     * one failed upload, the third reply removes the latch and two URLs are sent.
     */
    public class PicUploadCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            if (RequestHelper.checkResponse(UpdateQuestionActivity.this, data, true)) {
                UploadImg1248Entity entity = (UploadImg1248Entity) data.getData();
                // A successful reply without data adds no URL but still counts below.
                if (entity != null && entity.getData() != null) {
                    String url = entity.getData().getUrl();
                    uploadedUrls.add(url);
                }
            } else {
                String msg = data.getMsg();
                if (msg != null && msg.length() > 0) {
                    ToastUtils.showLong(UpdateQuestionActivity.this, msg);
                }
            }

            uploadedCount++;
            if (uploadedCount >= pictureAdapter.getPhotos().size()) {
                LatchRegistry.getInstance().remove(uploadTag);
            }
        }
    }

    /**
     * Uses only the final result, and only while the description field has focus. The result is
     * appended to the trimmed current text, and the caret moves to the end. onError does nothing.
     */
    private RecognizerDialogListener voiceListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            if (mEtQuestionDescribe.hasFocus()) {
                String result = SpeechRecognizerHelper.getInstance().parseResult(recognizerResult);
                if (isLast) {
                    mEtQuestionDescribe.setText(mEtQuestionDescribe.getText().toString().trim() + result);
                    mEtQuestionDescribe.setSelection(mEtQuestionDescribe.length());
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }
    };
}
