/*
 * Lets a patient pick a doctor for a specialty department or keep the free consultation, then
 * submit the question. The doctor list is requested on create, mapped to DoctorBean objects and
 * split into groups of up to three by rank; one group is shown at a time and the change row cycles
 * through them. Every choice is written into the RewardModel singleton, which the submit button
 * reads. An empty doctor ID sends the free path, which uploads pictures and then opens
 * RewardSelectMoneyActivity; otherwise the paid chain runs addPatient, checkBeforeAsk, then
 * payment or the question list.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionManager;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.askquestion.model.AskQuestionPatientBean;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.Entity1953;
import com.caldenex.askxywy.model.entity.UploadImg1248Entity;
import com.caldenex.askxywy.request.RequestDispatcher;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.LatchRegistry;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.askxywy.widget.BorderDrawable;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.datarequest.util.JsonUtils;
import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * @description: 特色科室 选择医生
 */
public class SpecialyDocChoiceDocActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.title_bar)
    TitleViewWithBack mTitleBar;
    /**
     * Check mark of the free consultation row. It is set to checked whenever the choice falls back
     * to free, and DoctorAdapter.setSelected sets it to unchecked once a doctor is picked.
     */
    @Bind(R.id.iv_check_alipay)
    ImageView mIvCheckAlipay;
    @Bind(R.id.freeLaout)
    LinearLayout mFreeLaout;
    @Bind(R.id.docLV)
    ListView mDocLV;
    @Bind(R.id.submitBtn)
    View submitBtn;
    @Bind(R.id.tip)
    TextView mTip;
    /**
     * Shown only while the current list holds at least one doctor; both list callbacks toggle it
     * after setDoctors.
     */
    @Bind(R.id.textView2)
    TextView tipTv;
    private DoctorAdapter adapter;

    /**
     * Both callbacks are built on the first paid submit and reused after that. The thread started
     * by paymentCallback passes orderCallback to checkBeforeAsk, so the two always run in that
     * order.
     */
    private ResponseCallback orderCallback, paymentCallback;

    private AskQuestionPatientBean patient;

    private RelativeLayout changeDocLayout;

    /**
     * LatchRegistry key shared by onCreate, the submit paths, UploadCallback and the waiting
     * threads. It is registered before uploads start and removed once the last upload response
     * arrives.
     */
    private final String uploadConditionKey = "CONDITION_UPLOAD_PIC";

    /**
     * Both IDs come from the intent bundle and are sent as request parameters by the initial load
     * and by the refresh.
     */
    private String secondaryId;
    private String subId;
    @Bind(R.id.pullToRefresh)
    PullToRefreshView mPullToRefresh;
    /**
     * Built on the first refresh and kept, so later refreshes reuse one instance.
     */
    private ResponseCallback refreshCallback;

    /**
     * 当前显示的医生列表
     */
    private List<DoctorBean> doctors = new ArrayList<>();
    /**
     * Number of upload responses received for the current submit, counting failures too. It is
     * reset to 0 on each submit and compared with the picture list size.
     */
    private int uploadedCount = 0;
    /**
     * Filled by UploadCallback on each successful upload. The background threads read it only
     * after waiting on uploadConditionKey.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * 医生分组后的列表
     */
    private List<List<DoctorBean>> doctorGroups = new ArrayList<>();
    /**
     * 医生组下标
     */
    private int groupIndex = 0;

    /**
     * Order matters: the layout must be set before ButterKnife.bind and findViewById, and the
     * adapter must exist before the first request, because its callback calls adapter.setDoctors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_doc_choice_doc_activity);
        ButterKnife.bind(this);

        // All three local strings are empty as assigned here, so each equals("") test below takes
        // its first branch. As a result the reward text is hidden and the spannable title is used.
        String mModifyYiYuanYiShengRate = "";
        String mModifyTitleColor = "";
        String mModifyXiTongrate = "";
        if (mModifyYiYuanYiShengRate.equals("")){
            TextView mTextView=(TextView)findViewById(R.id.reward_text);
            mTextView.setText("");
            mTextView.setVisibility(View.GONE);
        }else{
            TextView mTextView=(TextView)findViewById(R.id.reward_text);
            mTextView.setText("二级以上医院医生");
        }

        if (mModifyXiTongrate.equals("")){
            Spannable spannable = new SpannableString("系统为您分配义诊医生");
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(mModifyTitleColor)), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView mTextView=(TextView)findViewById(R.id.xitong_text);
            mTextView.setText(spannable);
        }else{
            TextView mTextView=(TextView)findViewById(R.id.xitong_text);
            mTextView.setText("系统为您分配医生");
        }

        // The change row is not annotated, so it is looked up by hand. Its click is routed through
        // onClick to switchDoctorGroup.
        changeDocLayout = (RelativeLayout) findViewById(R.id.huanyihuan_layout);
        changeDocLayout.setOnClickListener(this);
        mTitleBar.setRightBtnVisibility(View.GONE);
        mTitleBar.setTitleText("");
        // Every handler returns false; the back handler only records an analytics event before
        // returning.
        mTitleBar.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onTitleClick() {
                return false;
            }

            @Override
            public boolean onBackClick() {

                AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_askquestion_Selectdoc_back");

                return false;
            }

            @Override
            public boolean onLeftClick() {
                return false;
            }

            @Override
            public boolean onRightClick() {
                return false;
            }
        });


        // The intent must carry a bundle under "data", built as start4 builds it. Without it,
        // getBundleExtra returns null and these lines throw.
        subId = getIntent().getBundleExtra("data").getString("subid");
        secondaryId = getIntent().getBundleExtra("data").getString("");

        // Both submit paths read the patient's name, phone, sex and birthday from this object, so
        // it must be present in the bundle.
        patient = (AskQuestionPatientBean) getIntent().getBundleExtra("data").getSerializable("key_patient");

        // The adapter copies the list, which is still empty at this point. Real rows arrive later
        // through setDoctors, so this first selectDefaultDoctor call finds no doctors.
        adapter = new DoctorAdapter(doctors);
        mDocLV.setAdapter(adapter);
        selectDefaultDoctor();

        /**
         * item点击
         */
        mDocLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current group only, so with groups of up to three the
                // analytics suffix is 0, 1 or 2.
                selectDoctor(position);

                AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this,
                        "b_askquestion_Selectdoc_fee" + position);
            }
        });

        submitBtn.setOnClickListener(this);
        mFreeLaout.setOnClickListener(this);

        /**
         *刷新
         */
        mPullToRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The callback is created on the first pull and kept, so later refreshes reuse it.
                if (refreshCallback == null) {
                    refreshCallback = new ResponseCallback() {

                        @Override
                        public void onResponse(BaseData data) {
                            //隐藏进度框
                            showSuccessView();
                            // The spinner is stopped before the response is checked, so it stops
                            // on failure as well as on success.
                            if (mPullToRefresh != null) {
                                if (mPullToRefresh.isRefreshing()) {
                                    mPullToRefresh.setRefreshing(false);
                                }
                            }
                            if (RequestHelper.checkResponse(SpecialyDocChoiceDocActivity.this, data, true)) {
                                Entity1953 entity = (Entity1953) data.getData();

                                // Same handling as DoctorListCallback: the first group becomes the
                                // list, then the default selection and tip visibility are applied.
                                adapter.setDoctors(convertDoctors(entity));
                                selectDefaultDoctor();
                                //设置提示文案的显示与隐藏
                                if (adapter.getCount() > 0) {
                                    tipTv.setVisibility(View.VISIBLE);
                                } else {
                                    tipTv.setVisibility(View.GONE);
                                }
                            } else {
                                String info = data.getMsg();
                                if (info != null && info.length() > 0) {
                                    ToastUtils.showLong(XywyApp.getAppContext(), info);
                                }
                            }
                        }
                    };
                }

                //设置参数
                HashMap<String, String> params = new HashMap<>();
                // The same parameters as the initial request, so a refresh asks for the same
                // department.
                params.put("depa_pid", subId);
                params.put("", secondaryId);

                RequestDispatcher.request(24, params, null, Entity1953.class, refreshCallback, "");

            }
        });

        /**
         * 设置删除线
         */
        mTip.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        //禁用下拉刷新
        mPullToRefresh.setEnabled(false);

        // With this flag empty, the free row starts checked and the crossed-out tip is hidden.
        // This matches selectDefaultDoctor, which then selects no doctor.
        String mModifyYinghidu = "";
        if (mModifyYinghidu.equals("")){
            mIvCheckAlipay.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_checked));
            mTip.setVisibility(View.GONE);
        }

        //请求参数
        HashMap<String, String> params = new HashMap<>();
        params.put("depa_pid", subId);
        params.put("", secondaryId);

        //请求
        RequestDispatcher.request(24, params, null, Entity1953.class, new DoctorListCallback(), "");

        //展示进度框
        showDialog();

        // The key is registered here and registered again on each submit before uploads begin.
        LatchRegistry.getInstance().register(uploadConditionKey);

    }

    @Override
    public void onDestroy() {
        // Releases the key when the screen is destroyed, before the base class cleanup runs.
        LatchRegistry.getInstance().unregister(uploadConditionKey);
        super.onDestroy();
    }

    /**
     * 将网络请求的结果集转换成本地的数据集合
     *
     * @param entity1953
     * @return
     */
    private List<DoctorBean> convertDoctors(Entity1953 entity1953) {
        // entity1953.getData() must be non-null, or this line throws. Each list entry becomes a
        // DoctorBean appended to doctors; the whole list is then regrouped, and the first group is
        // returned for display.
        List<Entity1953.DataBean.ListBean> data1953 = entity1953.getData().getList();
        if (data1953 != null && data1953.size() > 0) {
            for (Entity1953.DataBean.ListBean bean : data1953) {
                DoctorBean docBean = new DoctorBean();
                docBean.setName(bean.getName());
                docBean.setHospital(bean.getHsptName());
                // The numeric did is stored as a string, and selectDoctor later copies it into
                // RewardModel as the doctor ID.
                docBean.setDoctor_id(String.valueOf(bean.getDid()));
                docBean.setPhoto(bean.getPhoto());
                docBean.setPrice(bean.getAsk_amount());
                docBean.setSubject(bean.getGood_at());
                docBean.setHospital_level(bean.getHsptRage());
                docBean.setDepartment(bean.getDepaPname());
                docBean.setJob(bean.getJobTitleName());
                docBean.setServiceNum(bean.getBuy_nums());
                // The rank is what groupDoctors sorts on, so a wrong rank changes where the doctor
                // appears.
                docBean.setDoctor_rank(bean.getDoctor_rank());
                doctors.add(docBean);
            }
        }

        //将医生分组，以每3个为单位进行分组
        groupDoctors(doctors);

        //没有医生时返回空列表
        if (doctorGroups.isEmpty()) {
            // Returning an empty list instead of null lets setDoctors and the getCount checks run
            // unchanged when the server sends no doctors.
            return new ArrayList<DoctorBean>();
        }

        //默认返回第一组医生
        return doctorGroups.get(0);
    }

    /**
     * 将医生按照每3个为单位进行分组
     *
     * @param doctors
     */
    private void groupDoctors(List<DoctorBean> doctors) {

        // One bucket per rank; each loop pass below takes the first remaining doctor from a bucket
        // and removes it.
        List<DoctorBean> a = new ArrayList<>();
        List<DoctorBean> b = new ArrayList<>();
        List<DoctorBean> c = new ArrayList<>();

        if (doctors != null) {
            for (DoctorBean item :
                    doctors) {
                // Doctors whose rank is not 1, 2 or 3 land in no bucket, so they never appear in
                // any group.
                if (item.getDoctor_rank() == 1) {
                    a.add(item);
                } else if (item.getDoctor_rank() == 2) {
                    b.add(item);
                } else if (item.getDoctor_rank() == 3) {
                    c.add(item);
                }
            }
        }

        // Worked example: a=[A1,A2,A3], b=[B1,B2], c=[C1,C2] gives the groups [A1,B1,C1],
        // [A2,B2,C2], [A3]. For the last group, both the second and third slots find their buckets
        // empty.
        while (a.size() > 0 || b.size() > 0 || c.size() > 0) {
            List<DoctorBean> group3 = new ArrayList<>();
            DoctorBean temp;

            //先 1 2 3
            if (a.size() > 0) {
                // First slot prefers rank 1, then rank 2, then rank 3.
                temp = a.get(0);
                group3.add(temp);
                a.remove(temp);
            } else if (b.size() > 0) {
                temp = b.get(0);
                group3.add(temp);
                b.remove(temp);
            } else if (c.size() > 0) {
                temp = c.get(0);
                group3.add(temp);
                c.remove(temp);
            }


            //再 2 1 3
            if (b.size() > 0) {
                // Second slot prefers rank 2, then falls back to 1, then 3.
                temp = b.get(0);
                group3.add(temp);
                b.remove(temp);
            } else if (a.size() > 0) {
                temp = a.get(0);
                group3.add(temp);
                a.remove(temp);
            } else if (c.size() > 0) {
                temp = c.get(0);
                group3.add(temp);
                c.remove(temp);
            }

            //再 3 2 1
            if (c.size() > 0) {
                // Third slot prefers rank 3, then 2, then 1. For example, a=[A1] and c=[C1,C2,C3]
                // gives [A1,C1,C2] and then [C3].
                temp = c.get(0);
                group3.add(temp);
                c.remove(temp);
            } else if (b.size() > 0) {
                temp = b.get(0);
                group3.add(temp);
                b.remove(temp);
            } else if (a.size() > 0) {
                temp = a.get(0);
                group3.add(temp);
                a.remove(temp);
            }

            // Each group holds one to three doctors, never zero, because the loop runs only while
            // some bucket is non-empty and the first slot draws from any of them.
            doctorGroups.add(group3);
        }

    }

    /**
     * 默认选中医生：多于两个时选中第二个，只有一个时选中第一个
     */
    private void selectDefaultDoctor() {

        // While this flag is empty, the method returns before selecting anything. Otherwise more
        // than two doctors selects index 1, exactly one selects index 0, and exactly two selects
        // none. The count comes from doctors, which after a group switch is the current group.
        String mModifyYinghidu = "";

        if (mModifyYinghidu.equals("")) {
            return;
        }

        if (doctors.size() > 2) {
            selectDoctor(1);
        } else if (doctors.size() == 1) {
            selectDoctor(0);
        }
    }

    /**
     * 选中医生
     *
     * @param position
     */
    private void selectDoctor(int position) {
        // A position past the current row count is ignored. For a valid one the adapter highlight
        // is moved first, then the doctor's price and ID are written into RewardModel; for
        // example, a price of 30 is stored as "30".
        if (position < adapter.getCount()) {
            adapter.setSelected(position);
            DoctorBean bean = adapter.getDoctor(position);
            RewardModel.getInstance().setRewardMoney("" + bean.getPrice());
            RewardModel.getInstance().setDoctorId("" + bean.getDoctor_id());
            // "pay_ques" marks a paid question. The free row and group switches set this back to
            // "".
            RewardModel.getInstance().setQues_from("pay_ques");
        }
    }

    @Override
    public void setStatistical() {
        // Sets the inherited statistical page name used for this screen.
        statistical = "p_askquestion_Selectdoc";
    }

    /**
     * 开始ChoiceDocActivity入口
     *
     * @param activity
     */
    public static void start4(Activity activity, AskQuestionPatientBean patient, String subId, String secondaryId) {
        // Builds the bundle with the same keys onCreate reads, and nests it under "data". A caller
        // that skips this method must reproduce that layout.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        //设置查询数据的参数
        bundle.putString("subid", subId);
        bundle.putString("", secondaryId);
        bundle.putSerializable("key_patient", patient);

        intent.putExtra("data", bundle);
        intent.setClass(activity, SpecialyDocChoiceDocActivity.class);

        activity.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        // Handles the free row, the change row and the submit button; any other view falls through
        // to default.
        switch (v.getId()) {
            //免费问诊点击
            case R.id.freeLaout:

                AnalyticsTracker.trackEvent(this, "b_askquestion_Selectdoc_free");

                // Returns to the free consultation. An empty doctor ID here is what the submit
                // branch tests to choose the free path.
                mIvCheckAlipay.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_checked));
                adapter.setSelected(-1);
                RewardModel.getInstance().setRewardMoney("0");
                RewardModel.getInstance().setDoctorId("");
                RewardModel.getInstance().setQues_from("");
                break;
            case R.id.huanyihuan_layout:
                //换一批
                switchDoctorGroup();
                break;
            case R.id.submitBtn:
                AnalyticsTracker.trackEvent(this, "b_askquestion_Selectdoc_ask");

                // Worked example: on the second group (groupIndex 1) with the third row selected
                // (index 2), the result is 1*3+2+1=6, which records b_payask_doctor_6. Values
                // outside 1 to 9 record nothing.
                int feeLevel = groupIndex * 3 + adapter.getSelectedIndex() + 1;

                if (feeLevel == 1) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_1");
                } else if (feeLevel == 2) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_2");
                } else if (feeLevel == 3) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_3");
                } else if (feeLevel == 4) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_4");
                } else if (feeLevel == 5) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_5");
                } else if (feeLevel == 6) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_6");
                } else if (feeLevel == 7) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_7");
                } else if (feeLevel == 8) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_8");
                } else if (feeLevel == 9) {
                    AnalyticsTracker.trackEvent(SpecialyDocChoiceDocActivity.this, "b_payask_doctor_9");
                }

                //显示进度条
                showLoadingView();

                // Each submit starts from zero uploads and re-registers the key, so threads
                // started by this submit wait for this submit's uploads.
                uploadedCount = 0;
                uploadedUrls.clear();
                LatchRegistry.getInstance().register(uploadConditionKey);
                // An empty doctor ID, as set by the free row or a group switch, selects the free
                // path.
                if (TextUtils.isEmpty(RewardModel.getInstance().getDoctorId())) {
                    // 免费问诊
                    List<PhotoInfo> pictures = RewardModel.getInstance().getPictureList();
                    if (pictures != null && pictures.size() > 0) {
                        for (PhotoInfo photoInfo : pictures) {
                            // One callback per picture. All of them share uploadedCount and
                            // uploadedUrls, and only the callback that brings the count up to the
                            // picture total removes the key.
                            UploadCallback uploadCallback = new UploadCallback();

                            Map<String, File> filesParams = new HashMap<>();
                            File formFile = new File(photoInfo.getPhotoPath());

                            filesParams.put("mypic", formFile);

                            XywyApi.uploadImage(filesParams, uploadCallback, "");
                        }
                    } else {
                        // With no pictures, the key is removed at once so the waiting thread
                        // continues without delay.
                        LatchRegistry.getInstance().remove(uploadConditionKey);
                    }

                    // The wait runs on a new thread rather than in the click handler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            LatchRegistry.getInstance().await(uploadConditionKey);

                            //隐藏进度框
                            showSuccessView();

                            // Builds a JSON-style array string: the URLs u1 and u2 give
                            // ["u1","u2"]. The substring drops the final comma before "]" is
                            // appended, and no uploaded URLs gives an empty string.
                            String temp = "";
                            if (uploadedUrls.size() > 0) {
                                temp = "[";
                                for (String ui : uploadedUrls) {
                                    String t = "\"" + ui + ("\"");
                                    temp += t;
                                    temp += ",";
                                }
                                temp = temp.substring(0, temp.length() - 1)
                                        + "]";
                            }

                            String conditionUrls = temp;

                            //格式化生日
                            String bir = DateUtil.getYearsAgo(patient.getBirthday());

                            // Only sex, phone, name and the birthday passed through
                            // DateUtil.getYearsAgo are copied into a fresh bean for the next
                            // screen.
                            AskQuestionPatientBean patientB = new AskQuestionPatientBean();
                            patientB.setSex(patient.getSex());
                            patientB.setPhone(patient.getPhone());
                            patientB.setName(patient.getName());
                            patientB.setBirthday(bir);
                            // Passes the question text from RewardModel, the URL string built
                            // above and the copied patient.
                            RewardSelectMoneyActivity.start(SpecialyDocChoiceDocActivity.this, RewardModel
                                    .getInstance()
                                    .getQuestionDescribe(), conditionUrls, patientB);

                        }
                    }).start();
                } else {
                    //付费问诊

                    AnalyticsTracker.trackEvent(this, "b_askquestion_ffwz_paypage");

                    // The response callback for checkBeforeAsk, which the paid chain calls last.
                    if (orderCallback == null) {
                        orderCallback = new ResponseCallback() {

                            @Override
                            public void onResponse(BaseData data) {
                                showSuccessView();
                                if (RequestHelper.checkResponse(SpecialyDocChoiceDocActivity.this, data, false)) {
                                    //处理返回数据
                                    String str = (String) data.getData();
                                    // The response payload is a JSON string. The order ID and
                                    // status are read from its "data" object.
                                    JSONObject json = JsonUtils.parseObject(str);
                                    JSONObject jsonData = JsonUtils.getJSONObject(json, "data");
                                    String order_Id = JsonUtils.getString(jsonData, "order_id");
                                    String payId = JsonUtils.getString(jsonData, "");
                                    String status = JsonUtils.getString(jsonData, "status");

                                    // A status of 2 or 3 only shows a toast. No payment,
                                    // navigation or question submit follows.
                                    if (status != null && (status.equals("2") || status.equals("3"))) {
                                        //已存在该订单请去问题列表查看
                                        ToastUtils.showLong(XywyApp.getAppContext(),
                                                "已存在该医生订单，请去我的问题列表查看");
                                    } else {
                                        // 重置之前取出问题描述
                                        String questionDescribe = RewardModel.getInstance().getQuestionDescribe();

                                        // The question text was read above, before either branch
                                        // calls resetNull. An empty or "0" reward goes to the
                                        // question list and closes this screen and
                                        // SpecialDocVisitActivity; any other amount goes to
                                        // payment. In both cases the text and uploadedUrls are
                                        // then submitted under payId.
                                        if (TextUtils.isEmpty(RewardModel.getInstance().getRewardMoney())
                                                || RewardModel.getInstance().getRewardMoney().equals("0")) {
                                            //免费问诊
                                            MyQuestionListActivity.start(SpecialyDocChoiceDocActivity.this);
                                            RewardModel.getInstance().resetNull();
                                            finishActivity(SpecialDocVisitActivity.class);
                                            finish();
                                        } else {
                                            // Payment uses the order ID, the reward amount and the
                                            // selected doctor's name and photo. getSelectedDoctor
                                            // reads the adapter's stored index.
                                            AskQuestionPayUtil.payInquiryV2Full(SpecialyDocChoiceDocActivity
                                                            .this,
                                                    order_Id, RewardModel.getInstance().getRewardMoney(), 1,
                                                    adapter.getSelectedDoctor().getName(),
                                                    adapter.getSelectedDoctor().getPhoto(), "");
                                            finish();
                                            RewardModel.getInstance().resetNull();
                                        }

                                        //提交问题描述和图片
                                        AskQuestionManager.submitQuestionWithImages(
                                                payId,
                                                questionDescribe, 1,
                                                uploadedUrls, null);

                                    }
                                } else {
                                    String info = data.getMsg();
                                    if (info != null && info.length() > 0) {
                                        ToastUtils.showLong(XywyApp.getAppContext(), info);
                                    }
                                }
                            }
                        };
                    }

                    // The response callback for addPatient. It starts the wait for uploads and
                    // then calls checkBeforeAsk.
                    if (paymentCallback == null) {
                        paymentCallback = new ResponseCallback() {

                            @Override
                            public void onResponse(BaseData data) {

                                if (RequestHelper.checkResponse(SpecialyDocChoiceDocActivity.this, data, false)) {
                                    // The thread waits on the key so that checkBeforeAsk receives
                                    // every URL uploaded by this submit.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            LatchRegistry.getInstance().await(uploadConditionKey);

                                            // Here the URLs are joined with "|": u1 and u2 give
                                            // "u1|u2". The value stays null when nothing was
                                            // uploaded.
                                            String conditionUrls = null;
                                            // 病情图片
                                            if (uploadedUrls.size() > 0) {
                                                String temp = "";
                                                for (String ui : uploadedUrls) {
                                                    temp += ui + "|";
                                                }
                                                conditionUrls = temp.substring(0, temp.length() - 1);
                                            }
                                            // orderCallback is passed on here, so its order
                                            // handling runs only after this check returns.
                                            XywyApi.checkBeforeAsk(RewardModel.getInstance().getDoctorId(),
                                                    RewardModel.getInstance()
                                                            .getQuestionDescribe(),
                                                    conditionUrls, RewardModel
                                                            .getInstance().getRewardMoney(),
                                                    orderCallback, "");
                                        }
                                    }).start();
                                } else {
                                    //隐藏进度框
                                    if (loadingDialog != null) {
                                        // On a failed addPatient no thread starts, so the dialog
                                        // is dismissed here before the toast.
                                        loadingDialog.dismiss();
                                    }
                                    String info = data.getMsg();
                                    if (info != null && info.length() > 0) {
                                        ToastUtils.showLong(XywyApp.getAppContext(), info);
                                    }
                                }
                            }
                        };
                    }

                    // The patient request and the uploads below start together. Their responses
                    // can arrive in any order, and the wait on the key is what orders them.
                    XywyApi.addPatient(patient.getPhone(), patient.getName(), patient.getBirthday(), patient
                            .getSex(), paymentCallback, null);

                    List<PhotoInfo> pictures = RewardModel.getInstance().getPictureList();
                    if (pictures != null && pictures.size() > 0) {
                        for (PhotoInfo photoInfo : pictures) {
                            UploadCallback uploadCallback = new UploadCallback();

                            Map<String, File> filesParams = new HashMap<>();
                            File formFile = new File(photoInfo.getPhotoPath());

                            filesParams.put("mypic", formFile);

                            XywyApi.uploadImage(filesParams, uploadCallback, "");
                        }
                    } else {
                        // Same early release as the free path, for a paid question without
                        // pictures.
                        LatchRegistry.getInstance().remove(uploadConditionKey);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切换医生分组列表
     */
    private void switchDoctorGroup() {

        // The analytics event is recorded even when there is no group to switch to.
        AnalyticsTracker.trackEvent(this, "b_payask_change_button");

        int count = doctorGroups.size();

        //没有可切换的分组
        if (count == 0) {
            return;
        }

        // Wraps to the first group after the last: with 3 groups, index 2 becomes 0.
        groupIndex = (++groupIndex) % count;

        //取消上一个选中，回到免费问诊
        adapter.clearSelection();
        // clearSelection must run before setDoctors, because it uses selectedIndex against the old
        // group's list. It does not redraw; setDoctors below does.
        mIvCheckAlipay.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_checked));
        RewardModel.getInstance().setRewardMoney("0");
        RewardModel.getInstance().setDoctorId("");
        RewardModel.getInstance().setQues_from("");

        // doctors now refers to the group list itself, so selectDefaultDoctor counts the rows of
        // the current group.
        doctors = doctorGroups.get(groupIndex);
        adapter.setDoctors(doctorGroups.get(groupIndex));

        //默认选中医生
        selectDefaultDoctor();

    }

    /**
     * Handles one picture upload response. Every response, success or failure, advances the count
     * toward the picture total.
     */
    public class UploadCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData data) {
            // On success the returned URL is appended; on failure only a toast is shown, and the
            // count still advances below.
            if (RequestHelper.checkResponse(SpecialyDocChoiceDocActivity.this, data, true)) {
                //获取的数据
                UploadImg1248Entity uploadImg = (UploadImg1248Entity) data.getData();
                if (uploadImg != null && uploadImg.getData() != null) {
                    String imgUrl = uploadImg.getData().getUrl();
                    uploadedUrls.add(imgUrl);
                }
            } else {
                String info = data.getMsg();
                if (info != null && info.length() > 0) {
                    ToastUtils.showLong(XywyApp.getAppContext(), info);
                }
            }

            // Worked example: with 3 pictures and one failure, the count still reaches 3, the key
            // is removed, and the waiting thread proceeds with 2 URLs.
            uploadedCount++;
            if (uploadedCount >= RewardModel.getInstance().getPictureList().size()) {
                LatchRegistry.getInstance().remove(uploadConditionKey);
            }
        }
    }

    /**
     * Handles the first doctor-list response requested in onCreate.
     */
    public class DoctorListCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {

            //隐藏进度框
            if (loadingDialog != null) {
                // The dialog is dismissed before the response is checked, so it also closes on
                // failure.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            // On success the first group is shown, the default selection is applied and the tip is
            // toggled. On failure the server message, if any, is shown.
            if (RequestHelper.checkResponse(SpecialyDocChoiceDocActivity.this, data, true)) {
                Entity1953 entity = (Entity1953) data.getData();

                adapter.setDoctors(convertDoctors(entity));
                selectDefaultDoctor();

                if (adapter.getCount() > 0) {
                    tipTv.setVisibility(View.VISIBLE);
                } else {
                    tipTv.setVisibility(View.GONE);
                }
            } else {
                //请求失败
                String info = data.getMsg();
                if (info != null && info.length() > 0) {
                    ToastUtils.showLong(XywyApp.getAppContext(), info);
                }
            }
        }
    }


    /**
     * Holds a private copy of the shown doctors. The selection lives both in selectedIndex, where
     * -1 means none, and in each bean's selected flag, which getView reads.
     */
    public class DoctorAdapter extends BaseAdapter {
        private ArrayList<DoctorBean> doctorList = new ArrayList<DoctorBean>();
        private int selectedIndex = -1;

        @Override
        public Object getItem(int i) {
            return getDoctor(i);
        }

        /**
         * Copying means later changes to the passed list do not show until setDoctors is called.
         */
        public DoctorAdapter(List<DoctorBean> list) {
            doctorList.clear();
            doctorList.addAll(list);
        }

        /**
         * Replaces the rows and redraws. selectedIndex is not changed here.
         */
        public void setDoctors(List<DoctorBean> list) {
            doctorList.clear();
            doctorList.addAll(list);
            notifyDataSetChanged();
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Reads the row at selectedIndex directly, so a doctor must be selected before this is
         * called.
         */
        public DoctorBean getSelectedDoctor() {
            return doctorList.get(selectedIndex);
        }

        /**
         * For -1 the current doctor's flag is cleared. For any other index the free mark is
         * unchecked, the old flag cleared, the new index stored and its flag set; the list is
         * redrawn either way.
         */
        public void setSelected(int index) {
            //选中免费问诊，则清除医生的选择状态
            if (index == -1) {
                if (selectedIndex != -1 && selectedIndex < doctorList.size()) {
                    DoctorBean bean = doctorList.get(selectedIndex);
                    bean.setIsselected(false);
                }

            } else {
                //取消免费问诊的选中状态
                mIvCheckAlipay.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_uncheck));

                // The old flag is cleared before the index moves, so at most one bean in this list
                // is flagged.
                if (selectedIndex != -1 && selectedIndex < doctorList.size()) {
                    DoctorBean bean = doctorList.get(selectedIndex);
                    bean.setIsselected(false);
                }

                selectedIndex = index;
                // An index past the end is stored but flags no bean.
                if (selectedIndex < doctorList.size()) {
                    DoctorBean bean = doctorList.get(selectedIndex);
                    bean.setIsselected(true);
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Clears the flag and sets the index to -1 without redrawing; the caller is expected to
         * refresh the list afterwards.
         */
        public void clearSelection() {
            if (selectedIndex != -1 && selectedIndex < doctorList.size()) {
                DoctorBean bean = doctorList.get(selectedIndex);
                bean.setIsselected(false);
            }
            selectedIndex = -1;
        }

        @Override
        public int getCount() {
            return doctorList.size();
        }

        /**
         * Throws for positions outside the list; selectDoctor checks the range first.
         */
        public DoctorBean getDoctor(int pos) {
            return doctorList.get(pos);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The row layout, its border background and the holder are created only for a new
            // view. A recycled view reuses the holder stored in its tag.
            if (null == convertView) {
                convertView = View.inflate(SpecialyDocChoiceDocActivity.this, R.layout.special_doc_list_item, null);
                BorderDrawable main = new BorderDrawable(convertView);
                main.setBorderColor("");
                //边框宽度
                main.setBorderWidth(DimensionUtils.dpToPx(0.5f));
                //主体背景色
                main.setFillColor("#fafafa");
                //设置背景
                convertView.setBackground(main);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DoctorBean bean = getDoctor(position);
            // Rows without a photo URL show the default avatar. Setting it explicitly also
            // replaces an image left on a recycled view.
            if (!TextUtils.isEmpty(bean.getPhoto())) {
                ImageDisplayHelper.getInstance().displayFamilyHeader(bean.getPhoto(), holder.head);
            } else {
                //设置占位图
                holder.head.setImageResource(R.drawable.default_avatar);
            }

            holder.mName.setText(bean.getName());
            holder.mTitle.setText(bean.getJob());
            holder.mHospitalName.setText(bean.getHospital());
            holder.mDepartName.setText(bean.getDepartment());
            holder.mGoodAt.setText(bean.getSubject() + "");

            if (TextUtils.isEmpty(bean.getHospital_level())
                    || bean.getHospital_level().equals("")
                    || !"".equals(bean.getHospital_level())) {
                holder.mHosLevel.setVisibility(View.GONE);
            } else {
                holder.mHosLevel.setText(bean.getHospital_level());
                holder.mHosLevel.setVisibility(View.VISIBLE);
            }


            // The price is shown as the raw number converted to text.
            holder.mNowPrice.setText("" + bean.getPrice());

            // The check image follows the bean's flag, so setSelected and clearSelection must keep
            // the flags in sync with the current selection.
            if (bean.getIsselected()) {
                holder.checkImg.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_checked));
            } else {
                holder.checkImg.setImageDrawable(getResources().getDrawable(R.drawable.reward_select_uncheck));
            }

            if (bean.getJob().contains("") || bean.getJob().contains("")) {
                holder.mDocLevel.setVisibility(View.VISIBLE);
            } else {
                holder.mDocLevel.setVisibility(View.GONE);
            }

            holder.mShopCount.setText("" + bean.getServiceNum() + "");
            if (bean.isStar()) {
                holder.mMingxing.setVisibility(View.VISIBLE);
            } else {
                holder.mMingxing.setVisibility(View.GONE);
            }

            //显示评分
            if (bean.getScore() == null || "0".equals(bean.getScore())) {
                holder.mScoreLayout.setVisibility(View.GONE);
            } else {
                holder.mScoreLayout.setVisibility(View.VISIBLE);
                holder.mScore.setText(bean.getScore());
            }

            //医生专家标签背景框
            BorderDrawable docLevelMain = new BorderDrawable(holder.mDocLevel);
            // The label borders are rebuilt on every bind, unlike the row border, which is set
            // only at inflation.
            docLevelMain.setBorderColor("");
            docLevelMain.setBorderWidth(DimensionUtils.dpToPx(0.5f));
            holder.mDocLevel.setBackground(docLevelMain);

            //医院等级标签背景框
            BorderDrawable mHosLevelMain = new BorderDrawable(holder.mHosLevel);
            mHosLevelMain.setBorderColor("");
            mHosLevelMain.setBorderWidth(DimensionUtils.dpToPx(0.5f));
            holder.mHosLevel.setBackground(mHosLevelMain);
            // Forces a redraw of the row after its backgrounds change.
            convertView.invalidate();
            return convertView;
        }

    }

    /**
     * Static holder for one row's views, filled by its own ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.doc_head)
        ImageView head;
        @Bind(R.id.docName)
        TextView mName;
        @Bind(R.id.docTitle)
        TextView mTitle;
        @Bind(R.id.zhuanjia)
        TextView mDocLevel;
        @Bind(R.id.hosLevel)
        TextView mHosLevel;
        @Bind(R.id.hospitalName)
        TextView mHospitalName;
        @Bind(R.id.docDepartment)
        TextView mDepartName;
        @Bind(R.id.goodAt)
        TextView mGoodAt;
        @Bind(R.id.money_txt)
        TextView mNowPrice;
        @Bind(R.id.signFamilyCount)
        TextView mShopCount;
        @Bind(R.id.checkImg)
        ImageView checkImg;
        @Bind(R.id.doc_mingxing_img)
        ImageView mMingxing;
        @Bind(R.id.score)
        TextView mScore;
        @Bind(R.id.score_layout)
        LinearLayout mScoreLayout;

        /**
         * Binding happens once per inflated row; recycled rows reuse the fields already bound.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
