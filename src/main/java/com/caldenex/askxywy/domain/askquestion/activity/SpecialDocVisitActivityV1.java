/*
 * Runs a paid question page where the user writes a description, adds photos or dictated text,
 * picks a patient and pays by Alipay or WeChat. Each resume sends a service request and then loads
 * the logged-in user's patients into the summary line and chooser. Paying runs a text pre-check,
 * may suggest photos, then createOrder sends addPatient and one upload per photo. Once addPatient
 * succeeds, a worker thread waits on the LatchRegistry latch for the upload replies, joins the
 * URLs and sends checkBeforeAsk, whose reply reports an existing order, closes the page for a zero
 * price or starts payment.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.PatientDetailEditActivity;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.constants.RewardConstants;
import com.caldenex.askxywy.domain.pay.PayResultHolder;
import com.caldenex.askxywy.domain.askquestion.model.AskQuestionPatientBean;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.pay2.PayActivity;
import com.caldenex.askxywy.domain.pay2.PayFlow;
import com.caldenex.askxywy.domain.reward.adapter.QuestionPictureAdapter;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.domain.reward.picker.PhotoPanel;
import com.caldenex.askxywy.domain.speech.SpeechRecognizerHelper;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.Entity1877;
import com.caldenex.askxywy.model.entity.MinePatientListEntity;
import com.caldenex.askxywy.model.entity.PreHandlerQuestionEntity;
import com.caldenex.askxywy.model.entity.UploadImg1248Entity;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.request.RequestDispatcher;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.util.LatchRegistry;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.ViewHelper;
import com.caldenex.askxywy.widget.dialog.ActionDialog;
import com.caldenex.askxywy.wxapi.WXPayEntryActivity;
import com.caldenex.component.datarequest.json.JsonUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.account.AccountLoginHelper;
import com.caldenex.oauth.account2.UserManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 专科医生出诊问题提交页
 */
public class SpecialDocVisitActivityV1 extends BaseActivity implements View.OnClickListener, QuestionPictureAdapter.PhotoChangeListener {
    /**
     * Key for this page's upload latch in LatchRegistry. It is registered in onCreate and again in
     * each createOrder, and released with remove once every photo upload has answered, or at once
     * when there are no photos. The worker thread in createOrder awaits it before sending
     * checkBeforeAsk.
     */
    private final String pageTag = "CONDITION_UPLOAD_PIC_SpecialDocVisitActivityV1";
    /**
     * Album, camera and crop request codes, handed to PhotoPanel in initViews; onActivityResult
     * switches on the literal values 1, 2 and 3.
     */
    private final int requestCodeAlbum = 1;
    private final int requestCodeCamera = 2;
    private final int requestCodeCrop = 3;
    private RelativeLayout titleBack;
    private TextView priceText;
    private TextView nameText;
    private TextView serviceNameText;
    private TextView serviceTypeText;
    private ImageView headImg;
    private EditText questionEdit;
    @Bind(R.id.question_pictures_gridview)
    RecyclerView questionPicturesGridview;
    /**
     * Both come from the "name" and "photo" extras set by start and are used only by initViews for
     * the header text and head image.
     */
    private String patientName;
    private String patientPhoto;
    /**
     * Holds the picked photos. Its getPhotos list decides the empty-state view, whether
     * submitQuestion suggests photos, and how many uploads createOrder sends and waits for.
     */
    private PhotoPanel picturesAdapter;
    @Bind(R.id.patientLayout)
    LinearLayout mPatientLayout;
    @Bind(R.id.addLayout)
    LinearLayout mAddLayout;
    @Bind(R.id.patientDetail)
    TextView mPatientDetail;
    @Bind(R.id.add_pic)
    ImageView mAddPic;
    @Bind(R.id.ll_add)
    LinearLayout llAdd;
    /**
     * Created on the first logged-in load and reused by every later resume.
     */
    private ResponseCallback patientListCallback;
    /**
     * Cleared and refilled on each successful load; while it is empty, submitQuestion refuses to
     * go on.
     */
    private List<MinePatientListEntity.DataBean> patientList = new ArrayList<>();
    @Bind(R.id.voiceInput)
    TextView mVoiceInput;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.takePic)
    TextView mTakePic;
    @Bind(R.id.patiantLv)
    ListView mPatiantLv;
    /**
     * Created on the first tap on the patient line; before that, loadPatientList takes the first
     * loaded patient as the question patient.
     */
    private ChoicePatiantAdapter patientAdapter;
    @Bind(R.id.choicePatiantLayout)
    LinearLayout mChoicePatiantLayout;
    @Bind(R.id.addBtn)
    TextView mAddBtn;
    @Bind(R.id.cancelChoiceBtn)
    TextView mCancelChoiceBtn;
    @Bind(R.id.confirmChoiceBtn)
    TextView mConfirmChoiceBtn;
    /**
     * Price extra as text. Null hides the price and currency symbol; only the exact string "0"
     * makes a successful order open the question list instead of paying.
     */
    private String price;
    private String serviceId;
    /**
     * Count of upload replies in the current round, successes and failures alike; createOrder
     * resets it to 0 and UploadImageCallback removes the latch once it reaches the photo count.
     */
    private int uploadedCount = 0;
    /**
     * URLs of successful uploads in reply order, read by the worker thread in createOrder after
     * the latch is released; cleared at the start of each createOrder.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private ResponseCallback submitCallback;
    /**
     * Patient sent by addPatient in createOrder; set by the list load and replaced when a chooser
     * choice is confirmed.
     */
    private AskQuestionPatientBean questionPatient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_special_doc_visit);

        // Binding has to follow setContentView because every bound id is looked up as required in
        // the inflated layout.
        ButterKnife.bind(this);

        // LIGHT_STATUS_BAR exists from API 23, so the white bar with dark icons is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Extras are read before initViews, which shows name, photo and price; any missing extra
        // is null.
        patientName = getIntent().getStringExtra("name");
        patientPhoto = getIntent().getStringExtra("photo");
        serviceId = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");

        initViews();

        // bindListeners uses titleBack and questionEdit, which initViews assigns, so this order
        // must hold.
        bindListeners();

        LatchRegistry.getInstance().register(pageTag);
    }

    @Override
    public void onDestroy() {
        LatchRegistry.getInstance().unregister(pageTag);
        super.onDestroy();
    }

    /**
     * Opens this page with the four extras onCreate reads; each may be null.
     */
    public static void start(Context context, String name, String photo, String id, String price) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("photo", photo);
        intent.putExtra("id", id);
        intent.putExtra("price", price);
        intent.setClass(context, SpecialDocVisitActivityV1.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from PatientDetailEditActivity reloads the patient
        // list.
        loadServiceInfo();
    }

    /**
     * Shows the loading view and sends request 15 with an empty parameter map. The reply is
     * checked only so its message can be shown on failure; in both cases the callback goes on to
     * loadPatientList, which is what ends the loading view.
     */
    private void loadServiceInfo() {
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                boolean checkRes = RequestHelper.checkResponse(SpecialDocVisitActivityV1.this, data, false);

                if (!checkRes) {
                    String msg = data.getMsg();

                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getAppContext(), msg);
                    }
                }
                loadPatientList();
            }
        };

        HashMap<String, String> params=new HashMap<>();

        showLoadingView();

        RequestDispatcher.request(15, params, null, Entity1877.class, callback, "");
    }

    /**
     * 加载患者列表
     */
    private void loadPatientList() {

        // 判断是否登陆
        if (UserManager.getInstance().isLoggedIn()) {

            if (patientListCallback == null) {
                patientListCallback = new ResponseCallback() {
                    @Override
                    public void onResponse(BaseData data) {
                        // The loading view ends on any reply, even a failed check, before the body
                        // is parsed.
                        showSuccessView();

                        boolean checkRes = RequestHelper.checkResponse(SpecialDocVisitActivityV1.this, data, true);

                        if (checkRes) {
                            MinePatientListEntity entity = (MinePatientListEntity) data.getData();
                            patientList.clear();

                            patientList.addAll(entity.getData());

                            // With patients, the summary line replaces the add prompt and the
                            // first patient is the default.
                            if (patientList.size() > 0) {
                                mAddLayout.setVisibility(View.GONE);
                                mPatientLayout.setVisibility(View.VISIBLE);

                                MinePatientListEntity.DataBean item = patientList.get(0);

                                String sex = item.getSex();

                                // Only sex "2" shows 女; any other value shows 男.
                                String sexStr = "男";

                                if (sex.equals("2")) {
                                    sexStr = "女";

                                }
                                // The summary is written from the first patient only until the
                                // chooser holds patients, so a choice confirmed earlier is not
                                // overwritten on the next resume.
                                if (patientAdapter == null || patientAdapter.getCount() == 0) {
                                    // A non-empty birth appends the years since it, giving name,
                                    // sex and age separated by two spaces, for example a line
                                    // ending in "  女  30岁".
                                    if (item.getBirth() != null && item.getBirth().length() > 0) {

                                        mPatientDetail.setText(item.getName() + "  " + sexStr +
                                                "  " + DateUtils2.getYearsSince(item.getBirth()) + "岁");

                                    } else {
                                        mPatientDetail.setText(item.getName() + "  " + sexStr);
                                    }
                                }

                                // 更新 patient
                                if (patientAdapter != null && patientAdapter.getCount() == 0) {
                                    // An adapter made while the list was still empty, by tapping
                                    // the patient line early, is filled here and its first row
                                    // selected, which also redraws it.
                                    patientAdapter.setPatients(patientList);
                                    patientAdapter.selectPatient(0);
                                }

                                // The chooser's current selection wins over the first patient when
                                // both exist.
                                if (patientAdapter != null && patientAdapter.getSelectedPatient() != null) {
                                    questionPatient = toQuestionPatient(patientAdapter.getSelectedPatient());
                                } else {
                                    questionPatient = toQuestionPatient(item);
                                }

                            } else {
                                // With no patients only the add prompt shows, and submitQuestion
                                // will ask for a patient.
                                mPatientLayout.setVisibility(View.GONE);
                                mAddLayout.setVisibility(View.VISIBLE);
                            }

                            // The tip is offered only after a successful load, so its wording can
                            // depend on patientList.
                            showPopTip();
                        }
                    }
                };
            }

            XywyApi.getMinePatientList(patientListCallback, null);
        } else {
            // 未登录,显示正常页面
            showSuccessView();
        }

    }

    /**
     * Converts a list entry into the shape addPatient needs; birth is parsed with the yyyy-MM-dd
     * pattern into a timestamp by DateUtil.
     */
    private AskQuestionPatientBean toQuestionPatient(MinePatientListEntity.DataBean patient) {
        AskQuestionPatientBean p = new AskQuestionPatientBean();
        p.setBirthday(DateUtil.toTimestamp(patient.getBirth(), "yyyy-MM-dd"));
        p.setName(patient.getName());
        p.setPhone(patient.getPhone());
        p.setSex(patient.getSex());
        return p;
    }

    private void showPopTip() {
        // The tip shows only while this preference is empty; storing the key as its own value on
        // first show keeps it from showing again.
        String hasStickTip = PreferenceHelper.getInstance(this).getString("KEY_PATIENT_ADD_NOTE");

        if (hasStickTip == null || hasStickTip.length() == 0) {
            PreferenceHelper.getInstance(this).putString("KEY_PATIENT_ADD_NOTE", "KEY_PATIENT_ADD_NOTE");

            // show tip
            View popTip = findViewById(R.id.pop_tip);

            // With patients the tip says the patient can be changed, otherwise that one can be
            // added; it stays visible for 3 seconds.
            if (patientList != null && patientList.size() > 0) {
                ((TextView)findViewById(R.id.pop_tip_text)).setText("可变更患者信息");
            } else {
                ((TextView)findViewById(R.id.pop_tip_text)).setText("可添加患者信息");
            }

            ViewHelper.showForSeconds(popTip, 3);
        }
    }

    /**
     * Routes the pay, back, photo, patient, chooser and input views to onClick; it must run after
     * initViews and ButterKnife.bind have set those fields.
     */
    private void bindListeners() {
        findViewById(R.id.pay_ali).setOnClickListener(this);
        findViewById(R.id.pay_weixin).setOnClickListener(this);

        titleBack.setOnClickListener(this);
        mAddPic.setOnClickListener(this);
        mAddLayout.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        mPatientLayout.setOnClickListener(this);

        mChoicePatiantLayout.setOnClickListener(this);

        mCancelChoiceBtn.setOnClickListener(this);
        mConfirmChoiceBtn.setOnClickListener(this);

        findViewById(R.id.voiceInput_layout).setOnClickListener(this);
        findViewById(R.id.takePic_layout).setOnClickListener(this);

        // A row tap only moves the selection mark; nothing is applied until the confirm button.
        mPatiantLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                patientAdapter.selectPatient(position);
            }
        });

        // TextWatcher for updating word count
        questionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the untrimmed length over 500, e.g. "12/500"; the 500 is only displayed,
                // not enforced here.
                SpecialDocVisitActivityV1.this.count.setText(s.toString().length()+"/500");
            }
        });
    }

    private void initViews() {
        priceText = (TextView) findViewById(R.id.price);
        nameText = (TextView) findViewById(R.id.name);
        serviceNameText = (TextView) findViewById(R.id.service_name);
        serviceTypeText = (TextView) findViewById(R.id.service_type);
        headImg = (ImageView) findViewById(R.id.head_img);
        titleBack = (RelativeLayout) findViewById(R.id.title_back);
        questionEdit = (EditText) findViewById(R.id.et_question_describe);

        // These two labels are fixed, not taken from any reply.
        serviceTypeText.setText("48小时");
        serviceNameText.setText("图文问诊服务");
        if (patientName != null) {
            nameText.setText(patientName);
        } else {
            nameText.setText("");
        }

        if (patientPhoto != null && patientPhoto.length() > 0) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(patientPhoto, headImg);
        }
        // A null price hides both the amount and the currency symbol; an empty string still shows
        // them.
        if (price != null) {
            priceText.setText(price);
        } else {
            priceText.setVisibility(View.GONE);
            findViewById(R.id.money_sym).setVisibility(View.GONE);
        }

        // Passing this as listener makes PhotoPanel call onPhotosChanged when its photo list
        // changes; the three request codes come back through onActivityResult.
        picturesAdapter = new PhotoPanel(
                this,
                null,
                3,
                this,
                requestCodeAlbum,
                requestCodeCamera,
                requestCodeCrop);
        picturesAdapter.setupRecyclerView(questionPicturesGridview);
    }


    @Override
    public void setStatistical() {
        statistical = "p_askquestion_zdwz_askpaypage";
    }

    /**
     * payType 0 is Alipay and 1 is WeChat, as passed from onClick. The 10-character minimum counts
     * the trimmed text, as the pre-check sends it.
     */
    public void submitQuestion(final int payType) {
        // 没有患者信息？
        if (patientList == null || patientList.size() == 0) {
            // Without patients there is no questionPatient for createOrder to send, so this check
            // comes before the text checks.
            ToastUtils.showLong(XywyApp.getAppContext(), "请添加患者信息");
            return;
        }

        // Both text checks use the trimmed text, so "   abc   " counts as 3 characters and is
        // rejected as too short.
        if (TextUtils.isEmpty(questionEdit.getText().toString().trim())) {
            ToastUtils.showToast(XywyApp.getAppContext(), "请填写问题的内容", Toast.LENGTH_SHORT);
        } else if (questionEdit.getText().toString().trim().length() < 10) {
            ToastUtils.showToast(XywyApp.getAppContext(), "问题描述不能少于10个字", Toast.LENGTH_SHORT);
        } else {
            // The loading view stays until a callback dismisses it or the page finishes.
            showLoadingView();

            // 每次提交重新创建, 以使用本次的支付方式
            submitCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                    boolean checkRes = RequestHelper.checkResponse(SpecialDocVisitActivityV1.this, data, true);

                    if (checkRes) {
                        PreHandlerQuestionEntity entity = (PreHandlerQuestionEntity) data.getData();

                        String subid = entity.getData().getSub_id();
                        entity.getData().getSub_id2();

                        // For sub_id "306" or "315" with no photo attached, the loading dialog is
                        // closed and a dialog offers photos or skip. Picking photos does not
                        // resume the submit, so the user pays again; skipping shows loading and
                        // goes straight to createOrder with the same payType.
                        if ("306".equals(subid) || "315".equals(subid)) {
                            if (picturesAdapter.getPhotos().size() == 0) {
                                dismissLoadingDialog();

                                // 提示上传照片
                                final ActionDialog dialog = new ActionDialog(SpecialDocVisitActivityV1.this);
                                dialog.setTitleText("友情提示");
                                dialog.setMessageText("有关皮肤的问题建议上传照片, 以便医生更好的回复问题");
                                dialog.setButtonTexts("上传照片", "跳过");
                                dialog.setButtonColors("#2ebef3", "#666666");
                                dialog.setButtonListeners(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                                picturesAdapter.showPickerDialog();
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                                showLoadingView();
                                                createOrder(payType);
                                            }
                                        }
                                );
                                dialog.show();

                                return;
                            }
                        }

                        // 直接创建订单
                        createOrder(payType);

                    } else {

                        dismissLoadingDialog();

                        String msg = data.getMsg();

                        if (msg != null && msg.length() > 0) {
                            ToastUtils.showLong(XywyApp.getAppContext(), msg);
                        }
                    }
                }
            };

            // The pre-check gets the trimmed text; createOrder later sends the untrimmed text.
            XywyApi.getPreAskQuestion(questionEdit.getText().toString().trim(), submitCallback, null);
        }

    }

    /**
     * Starts one order attempt. The counters are reset and the latch registered before any upload
     * is sent, so each remove belongs to this round. addPatient and the uploads go out together;
     * the worker thread that sends checkBeforeAsk starts only when addPatient succeeds, and then
     * waits for the uploads.
     */
    private void createOrder(final int payType) {
        uploadedCount = 0;
        uploadedUrls.clear();
        LatchRegistry.getInstance().register(pageTag);
        final ResponseCallback questionSubmitCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                boolean checkRes = RequestHelper.checkResponse(SpecialDocVisitActivityV1.this, data, false);

                if (checkRes) {

                    // The reply data is a JSON string whose "data" object carries order_id and
                    // status; qid is read but not kept.
                    JSONObject orderJson = JsonUtils.getJSONObject(JsonUtils.parseObject((String) data.getData()), "data");

                    String order_id = JsonUtils.getString(orderJson, "order_id");
                    JsonUtils.getString(orderJson, "qid");
                    String status = JsonUtils.getString(orderJson, "status");

                    if (status != null && (status.equals("2") || status.equals("3"))) {
                        // Status "2" or "3" stops here with a message that an order for this
                        // doctor already exists, and no payment starts.
                        dismissLoadingDialog();
                        ToastUtils.showLong(XywyApp.getAppContext(),"已存在该医生订单，请去我的问题列表查看");
                    } else if ("0".equals(price)) {
                        // 需要支付金额为0
                        dismissLoadingDialog();
                        // The page closes after opening the question list, so back does not return
                        // to the submitted form.
                        MyQuestionListActivity.start(SpecialDocVisitActivityV1.this);
                        SpecialDocVisitActivityV1.this.finish();
                    } else {
                        IWXAPI iwxapi = WXAPIFactory.createWXAPI(XywyApp.getAppContext(), "YOUR_WECHAT_APP_ID");
                        // WeChat pay needs the WeChat app; when it is missing only a toast is
                        // shown and no pay flow starts.
                        if (payType == 1 && !iwxapi.isWXAppInstalled()) {
                            ToastUtils.showLong(XywyApp.getAppContext(),"未安装微信");
                        } else {
                            dismissLoadingDialog();

                            // Common PayFlow
                            PayFlow.PayFlowCallback payFlowCallback = new PayFlow.PayFlowCallback(SpecialDocVisitActivityV1.this, PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal());

                            // payType 1 goes through WeChat with the order id and 0 through
                            // Alipay; both use the same PayFlowCallback built with the inquiry-ask
                            // pay type ordinal.
                            if (payType == 1) {
                                PayResultHolder.setPayResult(WXPayEntryActivity.FROM_REWARD_SOURCE);

                                AccountLoginHelper.loginWechat(
                                        payFlowCallback,
                                        "YOUR_WECHAT_APP_ID", RewardConstants.qaKey,
                                        order_id
                                );

                            } else if (payType == 0) {
                                AccountLoginHelper.loginAlipay(
                                        payFlowCallback,
                                        MainActivity.instance, RewardConstants.qaKey,
                                        order_id
                                );
                            }

                        }
                    }
                } else {
                    dismissLoadingDialog();
                    String msg = data.getMsg();

                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getAppContext(), msg);
                    }
                }
            }
        };

        ResponseCallback addPatientCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                boolean checkRes = RequestHelper.checkResponse(SpecialDocVisitActivityV1.this, data, false);
                if (checkRes) {
                    // await blocks until the latch is removed, so it runs on its own thread
                    // instead of inside this callback.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 等待图片上传完成
                            LatchRegistry.getInstance().await(pageTag);

                            String image_url = null;
                            // URLs are joined with "|" and the trailing bar cut, e.g. [a, b] gives
                            // "a|b|" then "a|b"; with no URLs image_url stays null.
                            if(uploadedUrls.size() > 0) {
                                String urls = "";
                                for (String url : uploadedUrls) {
                                    urls += url + "|";
                                }
                                image_url = urls.substring(0, urls.length() - 1);
                            }

                            // Sends the untrimmed question text with the service id and price; the
                            // reply goes to questionSubmitCallback.
                            XywyApi.checkBeforeAsk(serviceId, questionEdit.getText().toString(), image_url, price, questionSubmitCallback, "");
                        }
                    }).start();
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    String msg = data.getMsg();

                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getAppContext(), msg);
                    }
                }

            }
        };

        // The patient request is sent first, but the uploads start right after without waiting for
        // its reply.
        XywyApi.addPatient(questionPatient.getPhone(), questionPatient.getName(), questionPatient.getBirthday(), questionPatient.getSex(), addPatientCallback, null);


        // 上传图片
        List<PhotoInfo> photos = picturesAdapter.getPhotos();

        // Each photo gets its own request and callback, with the file under the "mypic" form
        // field.
        if (photos != null && photos.size() > 0) {
            for (PhotoInfo photo:photos) {

                UploadImageCallback uploadCallback = new UploadImageCallback();

                Map<String, File> fileMap = new HashMap<>();

                fileMap.put("mypic", new File(photo.getPhotoPath()));
                XywyApi.uploadImage(fileMap,uploadCallback, "");
            }
        } else {
            // With no photos the latch is removed at once, so the worker thread does not wait.
            LatchRegistry.getInstance().remove(pageTag);
        }

    }

    @Override
    public void onClick(View v) {

        // pay_ali passes payType 0 and pay_weixin 1; both log an event before submitQuestion.
        switch (v.getId()) {
            case R.id.pay_ali:
                AnalyticsTracker.trackEvent(this, "b_qa_zdwz_askpaypage_alipay");
                submitQuestion(0);
                break;
            case R.id.pay_weixin:
                AnalyticsTracker.trackEvent(this, "b_qa_zdwz_askpaypage_weipay");
                submitQuestion(1);
                break;

            case R.id.title_back:
                this.finish();
                break;

            case R.id.add_pic:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_zpsr");
                picturesAdapter.showPickerDialog();
                break;
            case R.id.patientLayout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_bghz");

                // 切换患者
                if (patientAdapter == null) {
                    // The adapter is created on the first tap, which selects the first patient,
                    // and refreshed with the latest list afterwards; setting it on the list again
                    // redraws the rows.
                    patientAdapter = new ChoicePatiantAdapter(patientList);
                } else {
                    patientAdapter.setPatients(patientList);
                }

                mChoicePatiantLayout.setVisibility(View.VISIBLE);
                mPatiantLv.setAdapter(patientAdapter);

                break;

            case R.id.takePic_layout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_zpsr");
                picturesAdapter.showPickerDialog();
                break;

            case R.id.voiceInput_layout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_yysr");

                // Popup voice input
                SpeechRecognizerHelper.getInstance().startListening(this, voiceListener);


                break;

            case R.id.choicePatiantLayout:
                // Hide popup
                mChoicePatiantLayout.setVisibility(View.GONE);
                break;

            case R.id.addLayout:
                AnalyticsTracker.trackEvent(this, "b_askquestion_ask_ljtj");
                // Opens the patient editor; the list reloads in onResume when this page returns.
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
                // Confirm applies the chooser's selection to RewardModel, the summary line and
                // questionPatient; with no selection it only closes the chooser.
                MinePatientListEntity.DataBean selectedPatient = patientAdapter.getSelectedPatient();

                if (selectedPatient != null) {

                    // Set sex && age
                    RewardModel.getInstance().setSex(selectedPatient.getSex());
                    RewardModel.getInstance().setAge(selectedPatient.getBirth());

                    // Update patientDetail UI
                    String sex = selectedPatient.getSex();

                    String sexStr = "男";

                    if (sex.equals("2")) {
                        sexStr = "女";

                    }
                    if (selectedPatient.getBirth() != null && selectedPatient.getBirth().length() > 0) {

                        mPatientDetail.setText(selectedPatient.getName() + "  " + sexStr +
                                "  " + DateUtils2.getYearsSince(selectedPatient.getBirth()) + "岁");

                    } else {
                        mPatientDetail.setText(selectedPatient.getName() + "  " + sexStr);
                    }

                    // createOrder later sends this patient through addPatient.
                    questionPatient = toQuestionPatient(selectedPatient);

                }

                mChoicePatiantLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }

    }

    @Override
    public void onPhotosChanged() {
        updatePicturesVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns before the switch, so a pick that returns no data changes nothing.
        if (data == null) return;
        switch (requestCode) {
            case 1: picturesAdapter.onAlbumResult(resultCode, data);
                updatePicturesVisibility();
                break;
            case 2: picturesAdapter.onPreviewResult(resultCode, data);
                updatePicturesVisibility();
                break;
            case 3: picturesAdapter.onCameraResult(resultCode, data);
                updatePicturesVisibility();
                break;
            default:
                break;
        }
    }

    private void updatePicturesVisibility() {
        // INVISIBLE keeps the hidden view's space, so swapping the add prompt and the photo grid
        // does not shift the layout.
        if (picturesAdapter.getPhotos().isEmpty()) {
            llAdd.setVisibility(View.VISIBLE);
            questionPicturesGridview.setVisibility(View.INVISIBLE);
        } else {
            llAdd.setVisibility(View.INVISIBLE);
            questionPicturesGridview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter for the patient chooser. It keeps its own copy of the list and the selected patient
     * as an object; rows are marked by comparing ids, so the mark survives a refresh that brings
     * new objects.
     */
    class ChoicePatiantAdapter extends BaseAdapter {
        private List<MinePatientListEntity.DataBean> patients;

        @Override
        public Object getItem(int position) {
            return getPatient(position);
        }

        public ChoicePatiantAdapter(List<MinePatientListEntity.DataBean> patients) {
            // The list is copied, so later changes to patientList reach the chooser only through
            // setPatients. A non-empty list starts with its first patient selected; an empty one
            // leaves the selection null.
            this.patients = new ArrayList<>();

            this.patients.clear();
            this.patients.addAll(patients);

            if (this.patients.size() > 0) {
                selectedPatient = this.patients.get(0);
            }
        }

        public void setPatients(List<MinePatientListEntity.DataBean> patients) {
            // Replaces the rows without touching the selection or notifying; onClick sets the
            // adapter on the list again afterwards, and loadPatientList follows with
            // selectPatient.
            this.patients.clear();
            this.patients.addAll(patients);
        }

        public void selectPatient(int index) {
            // getPatient goes through List.get, so an index outside the rows throws
            // IndexOutOfBoundsException.
            this.selectedPatient = getPatient(index);
            notifyDataSetChanged();
        }

        public MinePatientListEntity.DataBean getSelectedPatient() {
            return this.selectedPatient;
        }

        private MinePatientListEntity.DataBean selectedPatient;

        @Override
        public int getCount() {
            return patients.size();
        }

        public MinePatientListEntity.DataBean getPatient(int index) {
            return patients.get(index);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Rows reuse convertView and keep their holder in its tag, so views are looked up only
            // once per inflated row.
            MinePatientListEntity.DataBean patientInfo = patients.get(position);

            if (convertView == null) {
                convertView = View.inflate(SpecialDocVisitActivityV1.this, R.layout.patiant_choice_list_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mName.setText(patientInfo.getName());

            String sex = "男";

            // Here only sex "1" shows 男; any other value shows 女.
            if (patientInfo.getSex().equals("1")) {
                sex = "男";
            } else {
                sex = "女";
            }

            // Age
            if (patientInfo.getBirth() != null && patientInfo.getBirth().length() > 0) {
                // The age follows the sex inside brackets, e.g. "(女 30)", with no unit.
                holder.mInfo.setText("(" + sex + " " + DateUtils2.getYearsSince(patientInfo.getBirth()) + ")");
            } else {
                holder.mInfo.setText("(" + sex + ")");
            }


            // Mark
            if (selectedPatient.getId().equals(patientInfo.getId())) {
                // The checked image goes on the row whose id equals the selected patient's id;
                // every other row shows the unchecked one.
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

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }


    private RecognizerDialogListener voiceListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Results are ignored unless the question field has focus.
            if (!questionEdit.hasFocus()) return;
            String text = SpeechRecognizerHelper.getInstance().parseResult(recognizerResult);
            // Text is appended only when b is true; other results are parsed and dropped.
            if (b) {
                // The current text is trimmed before appending, so a trailing space typed before
                // dictating is dropped; the cursor then moves to the end.
                String current = questionEdit.getText().toString().trim();
                questionEdit.setText(current + text);
                questionEdit.setSelection(questionEdit.length());
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }
    };

    /**
     * One instance per photo in createOrder. Each reply, success or failure, adds one to
     * uploadedCount and a success adds its URL; when the count reaches the photo count the latch
     * is removed and the waiting thread goes on.
     */
    public class UploadImageCallback implements ResponseCallback {



        @Override
        public void onResponse(BaseData data) {
            boolean checkRes = RequestHelper.checkResponse(SpecialDocVisitActivityV1.this, data, false);

            if (checkRes) {
                UploadImg1248Entity entity = (UploadImg1248Entity) data.getData();

                // A success with no entity or no data adds no URL but still counts.
                if (entity != null && entity.getData() != null) {
                    String url = entity.getData().getUrl();
                    uploadedUrls.add(url);
                }

            } else {
                String msg = data.getMsg();

                if (msg != null && msg.length() > 0) {
                    ToastUtils.showLong(XywyApp.getAppContext(), msg);
                }
            }

            uploadedCount++;

            // With 3 photos where one upload fails, the third reply makes the count 3, the latch
            // is removed and checkBeforeAsk is sent with 2 URLs. The count is compared against the
            // photo list as it is when the reply arrives.
            if (uploadedCount >= picturesAdapter.getPhotos().size()) {
                LatchRegistry.getInstance().remove(pageTag);
            }
        }
    }
}
