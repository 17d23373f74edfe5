/*
 * Screen where a logged-in user writes a question description, picks a patient and attaches photos
 * before moving on to choosing a doctor. Each `onResume` sends a quota request, and that request's
 * callback then loads the patient list, which fills the header with the first patient and seeds
 * `selectedPatient`. The patient picker overlay is backed by ChoicePatiantAdapter, created on the
 * first tap of the header and refilled from `patientList` after that; confirming copies the chosen
 * row into the header, `selectedPatient` and RewardModel. The next button checks login, patients
 * and the description, sends the trimmed text for pre-handling, and `goToChoiceDoc` stores the
 * description and photos in RewardModel before starting SpecialyDocChoiceDocActivity.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.caldenex.askxywy.domain.askquestion.model.AskQuestionPatientBean;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.domain.reward.adapter.QuestionPictureAdapter;
import com.caldenex.askxywy.domain.reward.picker.PhotoPanel;
import com.caldenex.askxywy.domain.speech.SpeechRecognizerHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.ViewHelper;
import com.caldenex.askxywy.model.entity.Entity1877;
import com.caldenex.askxywy.model.entity.MinePatientListEntity;
import com.caldenex.askxywy.model.entity.PreHandlerQuestionEntity;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.request.RequestDispatcher;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.widget.dialog.ActionDialog;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles all of its own button clicks in `onClick`. As PhotoChangeListener, it hears from
 * PhotoPanel when the photo list changes.
 */
public class SpecialDocVisitActivity extends BaseActivity implements View.OnClickListener,
        QuestionPictureAdapter.PhotoChangeListener {
    /**
     * Looked up by hand in `initViews`, not bound by ButterKnife, so it is null until `initViews`
     * runs.
     */
    private TextView topTip;
    @Bind(R.id.addLayout)
    LinearLayout mAddLayout;
    @Bind(R.id.patientDetail)
    TextView mPatientDetail;
    @Bind(R.id.patientLayout)
    LinearLayout mPatientLayout;
    @Bind(R.id.add_pic)
    ImageView mAddPic;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    @Bind(R.id.question_pictures_gridview)
    RecyclerView questionPicturesGridview;
    @Bind(R.id.voiceInput)
    TextView mVoiceInput;
    /**
     * Also assigned in `initViews`; `bindClickListeners` attaches a watcher to it, so it must be
     * set before that call.
     */
    private EditText describeInput;
    @Bind(R.id.count)
    TextView count;
    /**
     * Owns the attached photos. `getPhotos` decides which picture area is visible and is copied
     * into RewardModel on submit.
     */
    private PhotoPanel pictureAdapter;
    /**
     * Stays null until the patient header is first tapped. `loadPatients` tests for null to tell
     * whether the picker has been opened yet.
     */
    private ChoicePatiantAdapter patientAdapter;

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

    /**
     * Both callbacks are created on first use and reused for every later request of the same kind.
     */
    private ResponseCallback patientCallback;
    private ResponseCallback submitCallback;
    /**
     * The patient handed to doctor choice. It is null until a load returns at least one patient,
     * and after that it changes only as the code in `loadPatients` and confirm allow.
     */
    private AskQuestionPatientBean selectedPatient;

    /**
     * Given to PhotoPanel, which launches its screens with them; `onActivityResult` switches on
     * them.
     */
    private final int albumRequestCode = 1;
    private final int cameraRequestCode = 2;
    private final int previewRequestCode = 3;

    /**
     * Cleared and refilled in place on each load, so the list object never changes.
     * ChoicePatiantAdapter copies its entries into a list of its own.
     */
    private List<MinePatientListEntity.DataBean> patientList = new ArrayList<MinePatientListEntity.DataBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_doc_visit_activity);
        // Must run before `initViews` and `bindClickListeners`, which use bound fields such as
        // `questionPicturesGridview` and `mAddPic`.
        ButterKnife.bind(this);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the patient editor reloads the patient list.
        requestFreeQuota();
    }

    private void requestFreeQuota() {
        // Whatever the outcome, this callback ends by calling `loadPatients`, so patients load
        // only after the quota reply arrives.
        ResponseCallback requestFreeQuotaCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                if (RequestHelper.checkResponse(SpecialDocVisitActivity.this, baseData, false)) {
                    Entity1877 entity = (Entity1877) baseData.getData();
                    String freeQuota = entity.getData();

                    if (freeQuota != null && freeQuota.length() > 0 && !"wys".equals("wys")) {
                        findViewById(R.id.top_txt_line).setVisibility(View.VISIBLE);
                        topTip.setVisibility(View.VISIBLE);
                        int q = Integer.parseInt(freeQuota);
                        if (q > 0) {
                            showFreeQuota(true, q);
                        } else {
                            showFreeQuota(false, 0);
                        }
                    } else {
                        topTip.setVisibility(View.GONE);
                    }
                } else {
                    // On failure, a toast is shown only when the server message is non-empty.
                    String errorMessage = baseData.getMsg();
                    if (errorMessage != null && errorMessage.length() > 0) {
                        ToastUtils.showLong(SpecialDocVisitActivity.this, errorMessage);
                    }
                }

                // Called on both the success and failure paths. `loadPatients` clears the loading
                // view shown before the request, either through its callback or directly when no
                // user is logged in.
                loadPatients();
            }
        };

        showLoadingView();
        // Sends an empty parameter map, and the reply is parsed as Entity1877.
        RequestDispatcher.request(15, new HashMap<String, String>(), null, Entity1877.class, requestFreeQuotaCallback, "");
    }

    private void loadPatients() {
        // With no logged-in user, no patient request is made and only the loading view is dropped;
        // the next button later sends the user to login.
        if (UserManager.getInstance().isLoggedIn()) {
            if (patientCallback == null) {
                patientCallback = new ResponseCallback() {
                    @Override
                    public void onResponse(BaseData baseData) {
                        // Called before the response check, so the loading view also clears when
                        // the request fails.
                        showSuccessView();
                        if (RequestHelper.checkResponse(SpecialDocVisitActivity.this, baseData, true)) {
                            MinePatientListEntity patient = (MinePatientListEntity) baseData.getData();
                            patientList.clear();
                            patientList.addAll(patient.getData());
                            // A non-empty list hides the "add" prompt and shows the patient
                            // header; an empty list does the reverse.
                            if (patientList.size() > 0) {
                                mAddLayout.setVisibility(View.GONE);
                                mPatientLayout.setVisibility(View.VISIBLE);

                                // The first patient in the server's list is the default.
                                MinePatientListEntity.DataBean defaultPatient = patientList.get(0);
                                String sex;
                                if (defaultPatient.getSex().equals("2")) {
                                    sex = "女";
                                } else {
                                    sex = "男";
                                }
                                // The header is written only while the picker has not been opened,
                                // or was opened when the list was empty. Once rows exist in the
                                // picker, a reload leaves the confirmed header alone. Example
                                // text: name, two spaces, sex, two spaces, years since birth from
                                // DateUtils2, then 岁; when birth is empty, only name and sex
                                // appear.
                                if (null == patientAdapter || patientAdapter.getCount() == 0) {
                                    if (defaultPatient.getBirth() != null && defaultPatient.getBirth().length() > 0) {
                                        mPatientDetail.setText(defaultPatient.getName()
                                                + "  " + sex
                                                + "  "
                                                + DateUtils2.getYearsSince(defaultPatient.getBirth())
                                                + "岁");
                                    } else {
                                        mPatientDetail.setText(defaultPatient.getName()
                                                + "  " + sex);
                                    }
                                }
                                // Covers a picker that was opened while no patients existed: it is
                                // filled now and its first row selected.
                                if (null != patientAdapter && patientAdapter.getCount() == 0) {
                                    patientAdapter.setPatients(patientList);
                                    patientAdapter.selectPosition(0);
                                }
                                // Once the picker exists, selectedPatient stays what confirm last
                                // chose, as the header does; a row tapped in the picker and then
                                // cancelled does not replace it.
                                if (null == patientAdapter || null == selectedPatient) {
                                    selectedPatient = buildPatientBean(defaultPatient);
                                }
                            } else {
                                mPatientLayout.setVisibility(View.GONE);
                                mAddLayout.setVisibility(View.VISIBLE);
                            }
                            // Runs after every successful load, but shows the tip only once, as
                            // `showAddNoteTip` explains.
                            showAddNoteTip();
                        }
                    }
                };
            }
            // A new request goes out on each call, and the same callback instance handles each
            // reply.
            XywyApi.getMinePatientList(patientCallback, null);
        } else {
            showSuccessView();
        }

    }

    /**
     * Parses birth as yyyy-MM-dd into a timestamp through DateUtil and copies name, phone and sex.
     * The patient id is not carried over.
     */
    private AskQuestionPatientBean buildPatientBean(MinePatientListEntity.DataBean dataBean) {
        AskQuestionPatientBean patient = new AskQuestionPatientBean();
        patient.setBirthday(DateUtil.toTimestamp(dataBean.getBirth(), "yyyy-MM-dd"));
        patient.setName(dataBean.getName());
        patient.setPhone(dataBean.getPhone());
        patient.setSex(dataBean.getSex());
        return patient;
    }

    private void showAddNoteTip() {
        // The key doubles as a one-time flag. The first call stores a non-empty value under it, so
        // later calls skip the tip until preferences are cleared.
        String note = PreferenceHelper.getInstance(this).getString("KEY_PATIENT_ADD_NOTE");
        if (note == null || note.length() ==0) {
            PreferenceHelper.getInstance(this).putString("KEY_PATIENT_ADD_NOTE", "KEY_PATIENT_ADD_NOTE");
            View noteTip = findViewById(R.id.pop_tip);
            // The tip text depends on whether any patient exists: change the patient or add one.
            if (null != patientList && patientList.size() > 0) {
                ((TextView) findViewById(R.id.pop_tip_text)).setText("可变更患者信息");
            } else {
                ((TextView) findViewById(R.id.pop_tip_text)).setText("可添加患者信息");
            }
            // Passes the tip view and 3 to `ViewHelper.showForSeconds`.
            ViewHelper.showForSeconds(noteTip, 3);
        }
    }

    private void bindClickListeners() {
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
        // Tapping a row only moves the check mark. The choice takes effect when confirm is
        // pressed.
        mPatiantLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                patientAdapter.selectPosition(position);
            }
        });
        describeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the untrimmed character count against 500. For example, 12 typed
                // characters display as "12/500".
                SpecialDocVisitActivity.this.count.setText(s.toString().length()+"/500");
            }
        });
    }

    private void initViews() {
        topTip = (TextView) findViewById(R.id.top_txt);
        describeInput = (EditText) findViewById(R.id.et_question_describe);

        // PhotoPanel receives the three request codes so that the screens it launches report back
        // to `onActivityResult` here.
        pictureAdapter = new PhotoPanel(this, null, 3, this, albumRequestCode, cameraRequestCode, previewRequestCode);
        pictureAdapter.setupRecyclerView(questionPicturesGridview);

    }

    /**
     * With `show`, the remaining count is coloured #ff9201. For quota 5, the prefix "今日仅剩 " is 5
     * characters long, so the span covers characters 5 to 6, which is exactly the "5". Otherwise a
     * fixed sentence is shown with two fixed character ranges coloured. Those offsets index into
     * that exact string and must be changed whenever the text changes.
     */
    private void showFreeQuota(boolean show, int quota) {
        if (show) {
            String q = String.valueOf(quota);
            String txt = "今日仅剩 " + q + " 个免费名额，请抓紧机会";
            Spannable spannable = new SpannableString(txt);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9201")),
                    "今日仅剩 ".length(), "今日仅剩 ".length() + q.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            topTip.setText(spannable);
        } else {
            String txt = "今日免费名额已抢完，您可以通过指定或悬赏方式提问";
            Spannable spannable = new SpannableString(txt);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9201")),
                    15, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9201")),
                    18, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            topTip.setText(spannable);
        }
    }

    /**
     * 在指定界面进行跳转
     */
    public static void start(Context context) {
        // A plain explicit intent with no extras; all state is loaded by the activity itself.
        Intent intent = new Intent();
        intent.setClass(context, SpecialDocVisitActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void setStatistical() {
        //统计number
        statistical = "p_askquestion_asktable";
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids not listed here fall through to `default` and
        // do nothing.
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.addBtn:
                // Closes the picker before opening the patient editor; the reload in `onResume`
                // picks up the new patient on return.
                mChoicePatiantLayout.setVisibility(View.GONE);
                PatientDetailEditActivity.start((Context) this, 1);
                break;
            case R.id.add_pic:
            // The add-picture icon and the take-picture row open the same PhotoPanel picker.
            case R.id.takePic_layout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_zpsr");
                pictureAdapter.showPickerDialog();
                break;
            case R.id.addLayout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_ljtj");
                PatientDetailEditActivity.start((Context) this, 1);
                break;
            case R.id.patientLayout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_bghz");
                // The first open builds the adapter from the current list, selecting row 0. Later
                // opens refill the rows but keep the previous selection object.
                if (null == patientAdapter)
                    patientAdapter = new ChoicePatiantAdapter(patientList);
                else {
                    patientAdapter.setPatients(patientList);
                }
                mChoicePatiantLayout.setVisibility(View.VISIBLE);
                // The adapter is attached again on every open, which redraws the rows from its
                // current list.
                mPatiantLv.setAdapter(patientAdapter);
                break;
            case R.id.choicePatiantLayout:
                // Tapping the overlay itself, outside the rows and buttons, dismisses it without
                // changing the choice.
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.confirmChoiceBtn:
                // Null when the adapter was built from an empty list; in that case confirm only
                // closes the overlay.
                MinePatientListEntity.DataBean patientBean = patientAdapter.getSelectedPatient();
                if (null != patientBean) {
                    // RewardModel receives the raw sex code and birth string, and only when a
                    // choice is confirmed.
                    RewardModel.getInstance().setSex(patientBean.getSex());
                    RewardModel.getInstance().setAge(patientBean.getBirth());
                    String sex;
                    if (patientBean.getSex().equals("2")) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    if (patientBean.getBirth() != null && patientBean.getBirth().length() > 0) {
                        mPatientDetail.setText(patientBean.getName() + "  " + sex
                                + "  " + DateUtils2.getYearsSince(patientBean.getBirth())
                                + "岁");
                    } else {
                        mPatientDetail.setText(patientBean.getName() + "  " + sex);
                    }
                    // Confirm is the only place that replaces `selectedPatient` once the picker
                    // exists.
                    selectedPatient = buildPatientBean(patientBean);
                }
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.cancelChoiceBtn:
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.voiceInput_layout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_yysr");
                // Recognised speech arrives in `voiceListener`.
                SpeechRecognizerHelper.getInstance().startListening(this, voiceListener);
                break;
            case R.id.next_txt:
                // The checks run in order: login, at least one patient, a non-blank description,
                // and at least 10 characters. The first one that fails shows its message and stops
                // the submit.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startWithAction(this, "navigator_activity_finish");
                    return;
                }
                if (null == patientList || patientList.size() == 0) {
                    ToastUtils.showLong(this, "请添加患者信息");
                    return;
                }
                // Trimming makes a description made only of spaces count as empty.
                if (TextUtils.isEmpty(describeInput.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请填写问题的内容", 0);
                    return;
                }
                // Length is taken from the trimmed text, so leading and trailing spaces do not
                // count toward the 10.
                if (describeInput.getText().toString().trim().length() < 10) {
                    ToastUtils.showToast(this, "问题描述不能少于10个字", 0);
                    return;
                }

                // The loading view is cleared at the top of the submit callback, whether or not
                // the request succeeds.
                showLoadingView();
                if (submitCallback == null) {
                    submitCallback = new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData baseData) {
                            showSuccessView();
                            if (RequestHelper.checkResponse(SpecialDocVisitActivity.this, baseData, true)) {
                                final PreHandlerQuestionEntity entity = (PreHandlerQuestionEntity) baseData.getData();
                                final String subId = entity.getData().getSub_id();
                                entity.getData().getSub_id2();
                                // When the returned `sub_id` is one of these two values and no
                                // photo is attached, a dialog appears instead of moving on. Only
                                // "skip" continues to doctor choice; "upload" opens the picker and
                                // leaves the user on this screen.
                                if ("306".equals(subId) ||
                                        "315".equals(subId)) {
                                    if (pictureAdapter.getPhotos().size() == 0) {
                                        final ActionDialog dialog = new ActionDialog(SpecialDocVisitActivity.this);
                                        dialog.setTitleText("友情提示");
                                        dialog.setMessageText("有关皮肤的问题建议上传照片, 以便医生更好的回复问题");
                                        dialog.setButtonTexts("上传照片", "跳过");
                                        dialog.setButtonColors("#2ebef3", "#666666");
                                        dialog.setButtonListeners(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                //上传照片
                                                pictureAdapter.showPickerDialog();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                goToChoiceDoc(entity);
                                            }
                                        });
                                        dialog.show();
                                        // Returns so that the `goToChoiceDoc` call below does not
                                        // run while the dialog is showing.
                                        return;
                                    }
                                }
                                goToChoiceDoc(entity);
                            } else {
                                String errorMessage = baseData.getMsg();
                                if (errorMessage != null && errorMessage.length() > 0) {
                                    ToastUtils.showLong(SpecialDocVisitActivity.this, errorMessage);
                                }
                            }
                        }
                    };
                }
                // The trimmed text is sent for pre-handling.
                XywyApi.getPreAskQuestion(describeInput.getText().toString().trim(), submitCallback, null);


                break;
            default:
                break;
        }
    }

    private void goToChoiceDoc(final PreHandlerQuestionEntity entity) {
        // Stores the description as typed, untrimmed, together with the current photo list.
        RewardModel.getInstance().setQuestionDescribe(describeInput.getText().toString());
        RewardModel.getInstance().setPictureList(pictureAdapter.getPhotos());
        // Passes the patient along with both sub ids from the pre-handling reply.
        SpecialyDocChoiceDocActivity.start4(SpecialDocVisitActivity.this, selectedPatient,
                entity.getData().getSub_id(), entity.getData().getSub_id2());
    }

    @Override
    public void onPhotosChanged() {
        // Keeps the placeholder and grid visibility in step with the photo list whenever
        // PhotoPanel reports a change.
        updatePictureVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A result that carries no data Intent is ignored entirely, so no PhotoPanel method runs
        // for it.
        if (data != null) {
            // Each known request code is passed to a PhotoPanel result method, then the picture
            // area is refreshed.
            switch (requestCode) {
                case albumRequestCode:
                    pictureAdapter.onAlbumResult(resultCode, data);
                    updatePictureVisibility();
                    break;
                case cameraRequestCode:
                    pictureAdapter.onPreviewResult(resultCode, data);
                    updatePictureVisibility();
                    break;
                case previewRequestCode:
                    pictureAdapter.onCameraResult(resultCode, data);
                    updatePictureVisibility();
                    break;
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space reserved, so the layout does not
     * shift. With no photos, the add placeholder shows and the grid is hidden; with at least one
     * photo, the reverse.
     */
    private void updatePictureVisibility() {
        if (pictureAdapter.getPhotos().isEmpty()) {
            llAdd.setVisibility(View.VISIBLE);
            questionPicturesGridview.setVisibility(View.INVISIBLE);

        } else {
            llAdd.setVisibility(View.INVISIBLE);
            questionPicturesGridview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps its own copy of the patient rows plus one selected patient object. The check mark is
     * decided by comparing ids, not object identity.
     */
    class ChoicePatiantAdapter extends BaseAdapter {
        private List<MinePatientListEntity.DataBean> patients = new ArrayList<MinePatientListEntity.DataBean>();
        private MinePatientListEntity.DataBean selected;

        /**
         * Starts with the first patient selected; an empty list leaves `selected` null.
         */
        public ChoicePatiantAdapter(List<MinePatientListEntity.DataBean> list) {
            patients.clear();
            patients.addAll(list);
            if (patients.size() > 0) {
                selected = patients.get(0);
            }
        }

        /**
         * Replaces the rows but leaves `selected` unchanged and does not notify. The rows redraw
         * when `onClick` reattaches the adapter or when `selectPosition` follows.
         */
        public void setPatients(List<MinePatientListEntity.DataBean> list) {
            patients.clear();
            patients.addAll(list);
        }

        /**
         * The position must be between 0 and count − 1, otherwise `List.get` throws
         * IndexOutOfBoundsException. Notifying redraws every row so the check mark moves.
         */
        public void selectPosition(int position) {
            selected = getPatient(position);
            notifyDataSetChanged();
        }

        public MinePatientListEntity.DataBean getSelectedPatient() {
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
            // The row position serves as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MinePatientListEntity.DataBean patient = patients.get(position);
            ViewHolder holder;
            // Rows are recycled: a new view gets a ViewHolder stored in its tag, and a reused view
            // reads that holder back.
            if (convertView == null) {
                convertView = View.inflate(SpecialDocVisitActivity.this, R.layout.patiant_choice_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mName.setText(patient.getName());
            String sex;
            if (patient.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            if (patient.getBirth() != null && patient.getBirth().length() > 0) {
                holder.mInfo.setText("(" + sex + " " + DateUtils2.getYearsSince(patient.getBirth()) + ")");
            } else {
                holder.mInfo.setText("(" + sex + ")");
            }

            // Matching by `getId` keeps the same patient checked after a reload, even though the
            // reload produces new objects.
            if (selected.getId().equals(patient.getId())) {
                holder.mCheckImg.setImageDrawable(SpecialDocVisitActivity.this.getResources().getDrawable(R.drawable.reward_select_checked));
            } else {
                holder.mCheckImg.setImageDrawable(SpecialDocVisitActivity.this.getResources().getDrawable(R.drawable.reward_select_uncheck));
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

            ViewHolder(View view) {
                // ButterKnife fills the three row fields through the generated ViewHolder binder.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Receives speech results from SpeechRecognizerHelper and writes them into the description
     * field.
     */
    private RecognizerDialogListener voiceListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            Log.d("yu", "isLast   " + isLast);
            String text = "";
            // Results are dropped unless the description field has focus.
            if (describeInput.hasFocus()) {

                text = SpeechRecognizerHelper.getInstance().parseResult(results);

                // Only the final chunk is written: the trimmed existing text followed by the
                // parsed result. For example, existing "  abc " with a final result of "def"
                // becomes "abcdef".
                if (isLast) {
                    describeInput.setText(describeInput.getText().toString().trim() + text);
                    // Moves the cursor to the end of the newly set text.
                    describeInput.setSelection(describeInput.length());
                }
            }


        }

        @Override
        public void onError(SpeechError error) {
        }

    };

}
