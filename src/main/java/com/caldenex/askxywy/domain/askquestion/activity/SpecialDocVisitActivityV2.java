/*
 * Collects a question before the user chooses a doctor: a description that is typed or dictated,
 * any picked photos, and the patient the question is about. onResume requests the free quota
 * first, and only that response starts the patient list load, which fills the header and sets
 * mPatients and mSelectedPatient. Tapping the header opens an overlay list run by
 * ChoicePatiantAdapter, whose own selection reaches the header only on confirm. The next button
 * checks login, patients and description, sends the text for pre-handling, and hands the
 * description, photos and chosen patient on through RewardModel and the next activity.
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
import com.caldenex.askxywy.domain.reward.adapter.QuestionPictureAdapter;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.domain.reward.picker.PhotoPanel;
import com.caldenex.askxywy.domain.speech.SpeechRecognizerHelper;
import com.caldenex.askxywy.model.entity.Entity1877;
import com.caldenex.askxywy.model.entity.MinePatientListEntity;
import com.caldenex.askxywy.model.entity.MinePatientListEntity.DataBean;
import com.caldenex.askxywy.model.entity.PreHandlerQuestionEntity;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.request.RequestDispatcher;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.ViewHelper;
import com.caldenex.askxywy.widget.dialog.ActionDialog;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpecialDocVisitActivityV2 extends BaseActivity implements View.OnClickListener,
        QuestionPictureAdapter.PhotoChangeListener {

    /**
     * These three codes are given to PhotoPanel and matched again in onActivityResult. They must
     * stay distinct so that album, preview and camera results each reach the right handler.
     */
    private final int mRequestCodeFirst = 1;
    private final int mRequestCodeSecond = 2;
    private final int mRequestCodeThird = 3;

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
    /**
     * Looked up by findViewById in initViews rather than bound, so it is null until initViews
     * runs; bindListeners depends on that order in onCreate.
     */
    private EditText mQuestionDescribe; //详细描述
    private TextView mTopTxt; // 限时免费问题
    @Bind(R.id.question_pictures_gridview)
    RecyclerView questionPicturesGridview;
    /**
     * Holds the picked photos. getPhotos is read to toggle the picture area, to decide whether to
     * prompt for photos, and to pass the photos on.
     */
    private PhotoPanel mPictureAdapter;

    /**
     * Each callback is created on first use and then reused for every later request of its kind.
     */
    private ResponseCallback mPatientListCallback;
    private ResponseCallback mQuestionCallback;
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
    /**
     * Created on the first tap of the patient header and null until then; loadPatientList checks
     * for null before touching it.
     */
    private ChoicePatiantAdapter mPatientAdapter;
    /**
     * The patient sent on with the question, built from a DataBean by buildQuestionPatient. It is
     * set when the list first loads and again when a pick in the overlay is confirmed.
     */
    private AskQuestionPatientBean mSelectedPatient;

    /**
     * Backs the patient choice overlay. It keeps its own copy of the list and its own selected
     * entry, which stay apart from the activity's mSelectedPatient until confirm copies the
     * selection across.
     */
    class ChoicePatiantAdapter extends BaseAdapter {

        /**
         * A private copy of the list: changes to the caller's list don't show here until
         * setPatients clears and refills it.
         */
        private List<DataBean> mPatients = new ArrayList<>();
        private DataBean mSelectedPatient;

        /**
         * Selects the first patient by default. With an empty list mSelectedPatient stays null.
         */
        public ChoicePatiantAdapter(List<DataBean> patients) {
            this.mPatients.clear();
            this.mPatients.addAll(patients);
            if (mPatients.size() > 0) {
                mSelectedPatient = patients.get(0); // 默认是第一位
            }
        }

        /**
         * Keeps the current selection and does not notify by itself. onClick re-sets the adapter
         * on the ListView right after calling this, and that redraws the rows.
         */
        public void setPatients(List<DataBean> patients) {
            mPatients.clear();
            mPatients.addAll(patients);
        }

        /**
         * Takes a row position, not an ID, and redraws so the check image moves to the new row.
         */
        public void selectPatient(int patient) {
            mSelectedPatient = getPatient(patient);
            notifyDataSetChanged();
        }

        public DataBean getSelectedPatient() {
            return mSelectedPatient;
        }

        @Override
        public int getCount() {
            return mPatients.size();
        }

        public DataBean getPatient(int position) {
            return mPatients.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getPatient(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows reuse the ViewHolder stored in the tag, so each row view is inflated and
         * bound only once.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder patiantHolder;
            DataBean dataBean = mPatients.get(position);
            if (convertView == null) {
                convertView = View.inflate(SpecialDocVisitActivityV2.this, R.layout.patiant_choice_list_item, null);
                patiantHolder = new ViewHolder(convertView);
                convertView.setTag(patiantHolder);
            } else {
                patiantHolder = (ViewHolder) convertView.getTag();
            }

            // 改界面显示
            patiantHolder.mName.setText(dataBean.getName());
            // In the rows, sex "1" gives the male label and any other value gives the female
            // label.
            String sex = "";
            if (dataBean.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }
            // The age from DateUtils2.getYearsSince is added only when a birth string is present;
            // otherwise only the sex appears in the brackets.
            if (dataBean.getBirth() != null && dataBean.getBirth().length() > 0) {
                patiantHolder.mInfo.setText("(" + sex + " " + DateUtils2.getYearsSince(dataBean.getBirth()) + ")");
            } else {
                patiantHolder.mInfo.setText("(" + sex + ")");
            }
            // Rows are matched to the selection by ID, not by object, so the check mark stays on
            // the chosen patient even after setPatients brings in fresh objects with the same ID.
            if (mSelectedPatient.getId().equals(dataBean.getId())) {
                patiantHolder.mCheckImg.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_checked));
            } else {
                patiantHolder.mCheckImg.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_uncheck));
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

            ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

    }

    /**
     * The activity's patient list, cleared and refilled on every successful patient-list response.
     * The overlay adapter copies from it.
     */
    private List<DataBean> mPatients = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_special_doc_visit_v2);
        ButterKnife.bind(this);
        initViews();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the patient edit screen, so a newly
        // added patient appears.
        loadFreeQuota();
    }

    private void loadFreeQuota() {
        // Whatever the quota outcome, this callback ends by calling loadPatientList, so the quota
        // request and the patient request run one after the other.
        ResponseCallback freeCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                if (RequestHelper.checkResponse(SpecialDocVisitActivityV2.this, response, false)) {
                    String quota = ((Entity1877) response.getData()).getData();

                    if (quota != null && quota.length() > 0 && !"wys".equals("wys")) {
                        findViewById(R.id.top_txt_line).setVisibility(View.VISIBLE);
                        mTopTxt.setVisibility(View.VISIBLE);
                        int quotaInt = Integer.parseInt(quota);
                        if (quotaInt > 0) {
                            showFreeQuotaText(true, quotaInt);
                        } else {
                            showFreeQuotaText(false, 0);
                        }
                    } else {
                        mTopTxt.setVisibility(View.GONE);
                    }
                } else {
                    // When the check fails, the server message is shown as a toast only if it is
                    // non-empty.
                    String message = response.getMsg();
                    if (message != null && message.length() > 0) {
                        ToastUtils.showLong(SpecialDocVisitActivityV2.this, message);
                    }
                }
                loadPatientList();
            }
        };
        // The loading view shown here is cleared by the patient-list callback, or directly in
        // loadPatientList when no user is logged in.
        showLoadingView();
        RequestDispatcher.request(15, new HashMap<String, String>(), null, Entity1877.class, freeCallback, "");
    }

    private void loadPatientList() {
        // When no user is logged in, no list is requested and the page just leaves the loading
        // state.
        if (UserManager.getInstance().isLoggedIn()) {
            if (mPatientListCallback == null) {
                mPatientListCallback = new ResponseCallback() {
                    @Override
                    public void onResponse(BaseData response) {
                        // Leaves the loading state before the check, so it ends whether the
                        // response passes or fails.
                        showSuccessView();
                        if (RequestHelper.checkResponse(SpecialDocVisitActivityV2.this, response, true)) {
                            MinePatientListEntity associatedEntity = (MinePatientListEntity) response.getData();
                            mPatients.clear();
                            mPatients.addAll(associatedEntity.getData());
                            // A non-empty list hides the add prompt and shows the header with the
                            // first patient; an empty list does the reverse.
                            if (mPatients.size() > 0) {
                                mAddLayout.setVisibility(View.GONE);
                                mPatientLayout.setVisibility(View.VISIBLE);
                                DataBean patient = mPatients.get(0);
                                String sex = "";
                                // In the header, only sex "2" gives the female label and any other
                                // value gives the male label.
                                if (patient.getSex().equals("2")) {
                                    sex = "女";
                                } else {
                                    sex = "男";
                                }
                                // The header and mSelectedPatient are reset to the first patient
                                // only while the overlay adapter has no rows. Once the overlay has
                                // been used, a reload keeps the patient the user confirmed.
                                if (mPatientAdapter == null || mPatientAdapter.getCount() == 0) {
                                    if (patient.getBirth() != null && patient.getBirth().length() > 0) {
                                        mPatientDetail.setText(patient.getName() + "  " + sex + "  " + DateUtils2.getYearsSince(patient.getBirth()) + "岁");
                                    } else {
                                        mPatientDetail.setText(patient.getName() + "  " + sex);
                                    }
                                    mSelectedPatient = buildQuestionPatient(patient);
                                }
                                // An adapter that exists but is empty is filled and set to its
                                // first row, so it matches the header.
                                if (mPatientAdapter != null && mPatientAdapter.getCount() == 0) {
                                    mPatientAdapter.setPatients(mPatients);
                                    mPatientAdapter.selectPatient(0);
                                }

                                // Keeps the patient shown in the header so a reload does not swap
                                // it for an unconfirmed pick in the overlay.
                                if (mSelectedPatient == null) {
                                    mSelectedPatient = buildQuestionPatient(patient);
                                }

                            } else {
                                mPatientLayout.setVisibility(View.GONE);
                                mAddLayout.setVisibility(View.VISIBLE);
                            }
                            // Called after every successful response, whether or not any patients
                            // came back.
                            showPatientTip();
                        }
                    }
                };
            }
            XywyApi.getMinePatientList(mPatientListCallback, null);
        } else{
            showSuccessView();
        }
    }

    /**
     * The birth string is turned into a timestamp with the "yyyy-MM-dd" pattern through DateUtil.
     * The ID is not copied; only birthday, name, phone and sex are.
     */
    private AskQuestionPatientBean buildQuestionPatient(DataBean selectedPatient) {
        AskQuestionPatientBean patient = new AskQuestionPatientBean();
        patient.setBirthday(DateUtil.toTimestamp(selectedPatient.getBirth(), "yyyy-MM-dd"));
        patient.setName(selectedPatient.getName());
        patient.setPhone(selectedPatient.getPhone());
        patient.setSex(selectedPatient.getSex());
        return patient;
    }

    private void showPatientTip() {
        // Shows a one-time tip. The first call stores a non-empty value under the key, so every
        // later call skips the tip. The text depends on whether any patient exists, and the tip is
        // shown for 3 seconds.
        String already = PreferenceHelper.getInstance(this).getString("KEY_PATIENT_ADD_NOTE");
        if (already == null || already.length() == 0) {
            PreferenceHelper.getInstance(this).putString("KEY_PATIENT_ADD_NOTE", "KEY_PATIENT_ADD_NOTE");
            View tipView = findViewById(R.id.pop_tip);
            if (mPatients != null && mPatients.size() > 0) {
                ((TextView) findViewById(R.id.pop_tip_text)).setText("可变更患者信息");
            } else {
                ((TextView) findViewById(R.id.pop_tip_text)).setText("可添加患者信息");
            }
            ViewHelper.showForSeconds(tipView, 3);
        }
    }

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
        // Tapping a row only moves the adapter's selection. The header changes when confirm is
        // pressed.
        mPatiantLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPatientAdapter.selectPatient(position);
            }
        });
        mQuestionDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, for example "12/500". The
                // trim used by the next-step checks is not applied here.
                count.setText(s.toString().length() + "/500");
            }
        });
    }

    private void initViews() {
        mTopTxt = (TextView) findViewById(R.id.top_txt);
        mQuestionDescribe = (EditText) findViewById(R.id.et_question_describe);
        // The panel gets this activity as its change listener and the three request codes that
        // onActivityResult later matches.
        mPictureAdapter = new PhotoPanel(this, null, 3, this,
                mRequestCodeFirst, mRequestCodeSecond, mRequestCodeThird);
        mPictureAdapter.setupRecyclerView(questionPicturesGridview);
    }

    /**
     * Both branches color part of the text with a span. With count 5, preStr is four characters
     * plus a space, so the span covers [5, 6), which is just the digit.
     */
    private void showFreeQuotaText(boolean isExist, int count) {
        if (isExist) {
            String countStr = String.valueOf(count);
            String preStr = "今日仅剩 ";
            String notice = "今日仅剩 " + countStr + " 个免费名额，请抓紧机会";
            Spannable countSpan = new SpannableString(notice);
            countSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9201")),
                    preStr.length(), preStr.length() + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTopTxt.setText(countSpan);
        } else {
            String notice = "今日免费名额已抢完，您可以通过指定或悬赏方式提问";
            Spannable countSpan = new SpannableString(notice);
            // Each keyword is two characters long, hence the +2 at the end of each span.
            int indexOf = notice.indexOf("指定");
            int indexOf2 = notice.indexOf("悬赏");
            countSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9201")),
                    indexOf, indexOf + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            countSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9201")),
                    indexOf2, indexOf2 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTopTxt.setText(countSpan);
        }
    }

    @Override
    public void setStatistical() {
        statistical = "p_askquestion_asktable";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // Opens the overlay, creating the adapter on first use or refreshing its list, and
            // attaches it to the ListView again each time.
            case R.id.patientLayout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_bghz");
                if (mPatientAdapter == null) {
                    mPatientAdapter = new ChoicePatiantAdapter(mPatients);
                } else {
                    mPatientAdapter.setPatients(mPatients);
                }
                mChoicePatiantLayout.setVisibility(View.VISIBLE);
                mPatiantLv.setAdapter(mPatientAdapter);
                break;
            case R.id.add_pic:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_zpsr");
                mPictureAdapter.showPickerDialog();
                break;
            case R.id.addLayout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_ljtj");
                // Both the add layout and the add button open the patient edit screen; a patient
                // added there shows up through the reload in onResume.
                PatientDetailEditActivity.start((Context) this, 1);
                break;
            case R.id.addBtn:
                mChoicePatiantLayout.setVisibility(View.GONE);
                PatientDetailEditActivity.start((Context) this, 1);
                break;
            case R.id.cancelChoiceBtn:
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.confirmChoiceBtn:
                // Only this branch copies the overlay's selection to RewardModel, the header and
                // mSelectedPatient. Cancel, or a tap on the overlay layout itself, discards the
                // pick.
                DataBean selectedPatient = mPatientAdapter.getSelectedPatient();// 获取用户信息
                if (selectedPatient != null) {
                    RewardModel.getInstance().setSex(selectedPatient.getSex());
                    RewardModel.getInstance().setAge(selectedPatient.getBirth());
                    String sex = "";
                    if (selectedPatient.getSex().equals("2")) {
                        sex = "女";
                    } else {
                        sex = "男";
                    }
                    if (selectedPatient.getBirth() != null && selectedPatient.getBirth().length() > 0) {
                        mPatientDetail.setText(selectedPatient.getName() + "  " + sex + "  " + DateUtils2.getYearsSince
                                (selectedPatient.getBirth()) + "岁");
                    } else {
                        mPatientDetail.setText(selectedPatient.getName() + "  " + sex);
                    }
                    mSelectedPatient = buildQuestionPatient(selectedPatient);
                }
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.choicePatiantLayout:
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;
            case R.id.next_txt: //下一步
                // 需要验证登录，需要患者信息，提问描述至少10个字
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startWithAction(this, "navigator_activity_finish");
                    return;
                }

                if (mPatients == null || mPatients.size() == 0) {
                    ToastUtils.showLong(this, "请添加患者信息");
                    return;
                }

                if (TextUtils.isEmpty(mQuestionDescribe.getText().toString().trim())) {
                    ToastUtils.showToast(this, "请填写问题的内容", 0);
                    return;
                }

                if (mQuestionDescribe.getText().toString().trim().length() < 10) {
                    ToastUtils.showToast(this, "问题描述不能少于10个字", 0);
                    return;
                }
                // The loading view stays up until the pre-ask response arrives; the callback
                // clears it first.
                showLoadingView();

                if (mQuestionCallback == null) {
                    mQuestionCallback = new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData response) {
                            showSuccessView();
                            if (RequestHelper.checkResponse(SpecialDocVisitActivityV2.this, response, true)) {
                                final PreHandlerQuestionEntity data = (PreHandlerQuestionEntity) response.getData();
                                String sub_id = data.getData().getSub_id();
                                String sub_id2 = data.getData().getSub_id2();
                                // For the two sub_id values listed, a question with no photos gets
                                // a prompt. Upload opens the picker and stays on this page; skip
                                // goes on to doctor choice.
                                if ("306".equals(sub_id) || "315".equals(sub_id)) {
                                    if (mPictureAdapter.getPhotos().size() == 0) {
                                        final ActionDialog dialog = new ActionDialog(SpecialDocVisitActivityV2.this);
                                        dialog.setTitleText("友情提示");
                                        dialog.setMessageText("有关皮肤的问题建议上传照片, 以便医生更好的回复问题");
                                        dialog.setButtonTexts("上传照片", "跳过");
                                        dialog.setButtonColors("#2ebef3", "#666666");
                                        dialog.setButtonListeners(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                mPictureAdapter.showPickerDialog();
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                goToChooseDoctor(data);
                                            }
                                        });
                                        dialog.show();
                                        return;
                                    }
                                }
                                goToChooseDoctor(data);
                            } else {
                                String message = response.getMsg();
                                if (message != null && message.length() > 0) {
                                    ToastUtils.showLong(SpecialDocVisitActivityV2.this, message);
                                }
                            }
                        }
                    };
                }
                // The text sent for pre-handling is trimmed, but goToChooseDoctor later stores the
                // untrimmed text.
                XywyApi.getPreAskQuestion(mQuestionDescribe.getText().toString().trim(), mQuestionCallback, null);
                break;

            case R.id.voiceInput_layout: // 语音
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_yysr");
                // Recognition results arrive in mVoiceListener.
                SpeechRecognizerHelper.getInstance().startListening(this, mVoiceListener);
                break;

            case R.id.takePic_layout: // 拍照
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_zpsr");
                mPictureAdapter.showPickerDialog();
                break;
        }
    }

    private void goToChooseDoctor(PreHandlerQuestionEntity data) {
        // Puts the description and photos into the RewardModel singleton before starting the next
        // screen, which receives the patient and both sub IDs directly.
        RewardModel.getInstance().setQuestionDescribe(mQuestionDescribe.getText().toString());
        RewardModel.getInstance().setPictureList(mPictureAdapter.getPhotos());
        SpecialyDocChoiceDocActivity.start4(SpecialDocVisitActivityV2.this,
                mSelectedPatient,
                data.getData().getSub_id(), data.getData().getSub_id2());
    }

    @Override
    public void onPhotosChanged() {
        refreshPictureArea();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored for all three request codes.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case mRequestCodeFirst:
                mPictureAdapter.onAlbumResult(resultCode, data);
                refreshPictureArea();
                break;
            case mRequestCodeSecond:
                mPictureAdapter.onPreviewResult(resultCode, data);
                refreshPictureArea();
                break;
            case mRequestCodeThird:
                mPictureAdapter.onCameraResult(resultCode, data);
                refreshPictureArea();
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the add placeholder and the photo grid. INVISIBLE is used rather than GONE,
     * so the hidden view keeps its space in the layout.
     */
    private void refreshPictureArea() {
        if (mPictureAdapter.getPhotos().isEmpty()) {
            llAdd.setVisibility(View.VISIBLE);
            questionPicturesGridview.setVisibility(View.INVISIBLE);
        } else {
            llAdd.setVisibility(View.INVISIBLE);
            questionPicturesGridview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dictation is applied only while the description field has focus. A result is parsed each
     * time, but only when b is true is it appended to the trimmed current text, with the cursor
     * moved to the end.
     */
    private RecognizerDialogListener mVoiceListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            Log.d("yu", "isLast   " + b);
            if (!mQuestionDescribe.hasFocus()) {
                return;
            }
            String result = SpeechRecognizerHelper.getInstance().parseResult(recognizerResult);
            if (b) {
                mQuestionDescribe.setText(mQuestionDescribe.getText().toString().trim() + result);
                mQuestionDescribe.setSelection(mQuestionDescribe.length());
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }
    };

}
