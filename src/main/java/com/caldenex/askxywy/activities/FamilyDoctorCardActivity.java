/*
 * Shows one doctor's card. It reads a doctor id, an optional price and a hot flag from the
 * starting intent, then sends a tagged card request. When the response arrives, it fills the
 * header, rating, counts, work time, the first two evaluations and the action rows. The response
 * also sets the flags that onClick consults. Before a card loads, the ask rows fall back to the
 * visit screen, the order row does nothing and the home doctor rows open the recommendation list.
 * The quick ask rows create a question order, then open the question list for a free order or
 * start payment; requests under the screen's tag are cancelled in onDestroy.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.FamilyDocEvaluateListBean;
import com.caldenex.askxywy.model.entity.FamilyDoctorCardEntity;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.RequestApi;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.askxywy.util.NetworkUtil;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.ListViewForScrollView;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 医生名片界面
 */
public class FamilyDoctorCardActivity extends BaseActivity {

    /**
     * Extra key shared by start and initViews; both must use it for the doctor id to arrive.
     */
    private static String doctorIdKey = "Doctor_Id";
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.button_backward)
    ImageView buttonBackward;
    @Bind(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @Bind(R.id.tb_doctor_star)
    RatingBar tbDoctorStar;
    @Bind(R.id.tv_doctor_level)
    TextView tvDoctorLevel;
    @Bind(R.id.tv_doctor_department)
    TextView tvDoctorDepartment;
    @Bind(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @Bind(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @Bind(R.id.tv_wenzhen)
    TextView tvWenzhen;
    @Bind(R.id.tv_service_count)
    TextView tvServiceCount;
    @Bind(R.id.tv_fans_count)
    TextView tvFansCount;
    @Bind(R.id.ll_home_doctor)
    LinearLayout llHomeDoctor;
    @Bind(R.id.ll_wenzhen)
    LinearLayout llWenzhen;
    @Bind(R.id.tv_doctor_time)
    TextView tvDoctorTime;
    @Bind(R.id.tv_next_time)
    TextView tvNextTime;
    @Bind(R.id.tv_work_time)
    TextView tvWorkTime;
    @Bind(R.id.doctor_time)
    RelativeLayout doctorTime;
    @Bind(R.id.doctor_evaluale)
    FrameLayout evaluteMore;
    @Bind(R.id.iv_doctor_head)
    ImageView ivDoctorHead;
    @Bind(R.id.ll_fans_count)
    LinearLayout llFansCount;
    @Bind(R.id.tv_doctor_detail)
    TextView tvDoctorDetail;
    @Bind(R.id.lv_evaluete)
    ListViewForScrollView lvEvaluete;
    @Bind(R.id.tv_none)
    TextView tvNone;
    private CommentAdapter commentAdapter;
    @Bind(R.id.ll_fast_ask)
    LinearLayout llFastAsk;
    @Bind(R.id.ll_order_doctor)
    LinearLayout llOrderDoctor;
    @Bind(R.id.fl_fast_ask)
    FrameLayout flFastAsk;
    @Bind(R.id.fl_home_doctor)
    FrameLayout flHomeDoctor;
    @Bind(R.id.tv_family_doctor)
    TextView tvFamilyDoctor;
    @Bind(R.id.tv_family_doctor1)
    TextView tvFamilyDoctor1;
    @Bind(R.id.tv_fast_ask)
    TextView tvFastAsk;
    @Bind(R.id.tv_fast_ask1)
    TextView tvFastAsk1;
    @Bind(R.id.iv_order)
    ImageView ivOrder;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_order1)
    TextView tvOrder1;
    private boolean isAsk;
    /**
     * Set from is_plus in each card response; it enables the order row and gates its click.
     */
    private boolean isPlus;
    /**
     * Together with jtysStatus, decides whether the home doctor rows contact the doctor or open
     * the recommendation list; when false, the row's price label is hidden.
     */
    private boolean homeOpen;
    /**
     * When this is set, or when isHot equals 1, the quick ask rows create an order directly.
     */
    private boolean isPay;
    /**
     * Used only if initViews is never reached; initViews overwrites it with the extra or the same
     * fallback.
     */
    private int doctorId = 19088510;
    /**
     * A value of 0 or more overrides the card's givepoint as the order amount. Example: price 30
     * with givepoint 20 orders at 30, while the default -1 orders at 20.
     */
    private int price = -1; //传入的价格
    private FamilyDoctorCardEntity cardEntity;
    private FamilyDoctorCardEntity.DataBean.UserinfoBean userInfo;
    private FamilyDoctorCardEntity.DataBean.UserinfoBean.WorktimeBean workTime;
    private ArrayList<FamilyDocEvaluateListBean> evaluations = new ArrayList<>();
    private String currentWorkTime;
    private String doctorName = "";
    /**
     * Stays -1 until a card loads; callHomeDoctor acts on 0, 1 and 2 and does nothing for other
     * values.
     */
    private int jtysStatus = -1;
    private int isHot = 0;  //为 1 时不需 is_pay 也可直接下单

    /**
     * Built per instance from the runtime class name, so the same string tags the card request and
     * the cancellation in onDestroy.
     */
    private final String requestTag = getClass().getName() + "_tag";

    /**
     * The extra keys written here must match those read by readHotFlag and initViews; absent
     * is_hot and price fall back to 0 and -1 there.
     */
    public static void start(Context context, int doctorId, int price,int is_hot) {
        Intent starter = new Intent(context, FamilyDoctorCardActivity.class);
        starter.putExtra(doctorIdKey, doctorId);
        starter.putExtra("price", price);
        starter.putExtra("is_hot",is_hot);
        context.startActivity(starter);
    }

    /**
     * Reloads using the doctorId already held. The new intent's extras are not read, and getIntent
     * keeps returning the creating intent because setIntent is not called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadDoctorCard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_card);
        // Binding must come before setupViews and initViews, which touch bound views. readHotFlag
        // runs before initViews, so isHot is set before the first request goes out.
        ButterKnife.bind(this);
        readHotFlag();
        setupViews();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with requestTag before super, including a card load still in
        // flight.
        RequestManager.cancelRequests(requestTag);
        super.onDestroy();
    }

    @Override
    public void setStatistical() {
        statistical = "p_jtyscard";
    }

    private void readHotFlag() {
        isHot = getIntent().getIntExtra("is_hot",0);
    }

    private void setupViews() {
        textTitle.setText("医生名片");
        tvLeft.setVisibility(View.VISIBLE);
        buttonBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initViews() {
        // Missing extras fall back to the same default id and to -1, which means no price
        // override.
        doctorId = getIntent().getIntExtra(doctorIdKey, 19088510);
        price = getIntent().getIntExtra("price", -1);
        commentAdapter = new CommentAdapter();
        // The adapter is attached before loading so the response callback can fill it.
        lvEvaluete.setAdapter(commentAdapter);

        loadDoctorCard();
        // Tapping any evaluation row opens the full list, the same path as the all evaluations
        // entry.
        lvEvaluete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEvaluateList();
            }
        });
    }

    private void loadDoctorCard() {
        // When offline, nothing is requested and only a toast appears; the card fields and flags
        // keep their previous values.
        if (NetworkUtil.isNetworkAvailable(this)) {
            showDialog();
            RequestApi.getFamilyDoctorCard(doctorId, new DoctorInfoCallback(), requestTag);
        } else {
            ToastHelper.showShortRes(XywyApp.getAppContext(), R.string.common_no_net);
        }
    }

    /**
     * One handler serves every clickable row. The ll_ and fl_ pairs run the same logic and differ
     * only in the tracked event name.
     */
    @OnClick({R.id.doctor_details, R.id.doctor_evaluale, R.id.doctor_time, R.id.fl_fast_ask, R.id.fl_home_doctor, R.id.ll_order_doctor,
            R.id.ll_home_doctor, R.id.ll_fast_ask})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_doctor://家庭医生
                // jtysStatus is -1 until a card loads, so before that, or when homeOpen is false,
                // this opens the recommendation list built from cardEntity, which may still be
                // null.
                if (jtysStatus != -1 && homeOpen) {
                    AnalyticsTracker.trackEvent(this, "b_jtyscard_tel");
                    callHomeDoctor();
                } else
                    FamilyDoctorRecommendListActivity.start(this, toDoctorBean(cardEntity));
                break;
            case R.id.fl_home_doctor:
                if (jtysStatus != -1 && homeOpen) {
                    AnalyticsTracker.trackEvent(this, "b_jtyscard_tel_button");
                    callHomeDoctor();
                } else
                    FamilyDoctorRecommendListActivity.start(this, toDoctorBean(cardEntity));
                break;
            case R.id.ll_order_doctor:
                if (isPlus) {
                    AnalyticsTracker.trackEvent(this, "b_jtyscard_info");
                    // With isPlus false the click is ignored; the page address is built from the
                    // loaded doctor id.
                    UrlRouter.openUrl(this, "http://m.experts.example/so/doctor-" + doctorId + ".htm");
                }
                break;
            case R.id.ll_fast_ask://快速咨询
                // Orders only when the card has loaded and either isPay is set or the doctor came
                // in with is_hot 1; otherwise it opens the visit screen.
                if ((isPay || isHot == 1) && cardEntity != null) {
                    AnalyticsTracker.trackEvent(this, "b_jtyscard_ask");
                    int cost = cardEntity.getData().getGivepoint();
                    //传入的价格优先
                    if (price >= 0) cost = price;

                    //压单
                    createOrder(String.valueOf(doctorId), String.valueOf(cost));
                } else {
                    SpecialDocVisitActivity.start(this);
                }
                break;
            case R.id.fl_fast_ask:
                if ((isPay || isHot == 1) && cardEntity != null) {
                    AnalyticsTracker.trackEvent(this, "b_jtyscard_ask_button");
                    int cost = cardEntity.getData().getGivepoint();
                    //传入的价格优先
                    if (price >= 0) cost = price;

                    //压单
                    createOrder(String.valueOf(doctorId), String.valueOf(cost));
                } else {
                    SpecialDocVisitActivity.start(this);
                }
                break;
            case R.id.doctor_details://查看更多介绍
                // userInfo is null until the card loads, so earlier clicks do nothing.
                if (userInfo != null) {
                    AnalyticsTracker.trackEvent(this, "b_jtyscard_info");
                    DoctorDetailsActivity.launch(this, userInfo, 1);
                }
                break;
            case R.id.doctor_evaluale://全部评价
                openEvaluateList();
                break;
            case R.id.doctor_time://出诊时间
                if (workTime != null) {
                    FamilyDoctorTimeActivity.start(this, workTime, currentWorkTime, doctorName);
                }
                break;
        }
    }

    /**
     * 创建咨询订单
     *
     * @param docId 医生id
     */
    private void createOrder(final String docId, final String money) {
        // A logged-out user is sent to login, and no order request is made.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(this, "navigator_activity_finish");
        } else {
            // loadingDialog comes from the base activity and may be null, hence the checks on both
            // show and dismiss.
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            RequestApi.getQuestionOrders(docId, money, new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (RequestHelper.checkResponse(FamilyDoctorCardActivity.this, data, true)) {
                        QuesOrders1715Entity entity = (QuesOrders1715Entity) data.getData();
                        if (entity.getData() != null) {
                            // The status arrives as a string; a non-numeric value makes parseInt
                            // throw inside this callback.
                            int status = Integer.parseInt(entity.getData().getStatus());
                            switch (status) {
                                //订单已存在
                                case 2:
                                // Statuses 2 and 3 only show a toast and keep the screen open;
                                // every other status goes on to the free or paid path.
                                case 3:
                                    ToastUtils.showLong(FamilyDoctorCardActivity.this, "已存在该医生订单，请去我的问题列表查看");
                                    break;
                                default:
                                    // Only the exact string 0 counts as free, matching
                                    // String.valueOf(0) from onClick. Example: cost 0 opens the
                                    // question list, and cost 20 starts payment with the order id.
                                    if (money != null && money.equals("0")) {
                                        //免费订单
                                        MyQuestionListActivity.start(FamilyDoctorCardActivity.this);
                                    } else {
                                        //付费订单
                                        AskQuestionPayUtil.payInquiry(FamilyDoctorCardActivity.this, entity.getData().getOrder_id(), money);
                                    }

                                    // The card closes after either the free or the paid path, but
                                    // not after the existing-order toast.
                                    finish();
                                    break;
                            }
                        }
                    } else {
                        //状态位错误信息提示
                        String msg = data.getMsg();
                        // When the response check fails, the server message is shown only if it is
                        // non-empty.
                        if (msg != null && msg.length() > 0) {
                            ToastUtils.showLong(FamilyDoctorCardActivity.this, msg);
                        }
                    }
                }
            }, "");
        }
    }

    /**
     * Copies the card's doctor fields into a DoctorBean for the recommendation list. A null entity
     * yields a bean with only defaults, and the doctor id comes from the activity field rather
     * than the entity.
     */
    private DoctorBean toDoctorBean(FamilyDoctorCardEntity familyDoctorCardEntity) {
        DoctorBean bean = new DoctorBean();
        if (familyDoctorCardEntity != null) {
            bean.setName(familyDoctorCardEntity.getData().getUserinfo().getUsername());
            bean.setPhoto(familyDoctorCardEntity.getData().getUserinfo().getPhoto());
            bean.setJob(familyDoctorCardEntity.getData().getUserinfo().getJob());
            bean.setDepartment(familyDoctorCardEntity.getData().getUserinfo().getSubject());
            bean.setHospital_level(familyDoctorCardEntity.getData().getUserinfo().getHosp_level());
            bean.setHospital(familyDoctorCardEntity.getData().getUserinfo().getHospital());
            // The rating is set only for a non-empty star score; a score that is not a number
            // makes parseFloat throw.
            if (familyDoctorCardEntity.getData().getUserinfo().getStarscore() != null && familyDoctorCardEntity.getData().getUserinfo().getStarscore().length() > 0)
                bean.setRating(Float.parseFloat(familyDoctorCardEntity.getData().getUserinfo()
                        .getStarscore()));
            bean.setDepartment_id_1(familyDoctorCardEntity.getData().getUserinfo().getSubject1());
            bean.setDepartment_id_2(familyDoctorCardEntity.getData().getUserinfo().getSubject2());
            bean.setUser_jtys_status(familyDoctorCardEntity.getData().getUser_jtys_status());
            bean.setDoctor_id(String.valueOf(doctorId));
            bean.setServiceNum(familyDoctorCardEntity.getData().getUserinfo().getOrdernum());
        }
        return bean;
    }

    private void openEvaluateList() {
        // evaluations is filled only by a card response, so nothing opens before one arrives or
        // when the doctor has none.
        if (evaluations.isEmpty()) return;
        AnalyticsTracker.trackEvent(this, "b_jtyscard_comment_more");
        FamilyDoctorEvalueteActivity.start(this, evaluations, doctorId);
    }

    private void callHomeDoctor() {
        // This login check asks for the login model, while createOrder asks isLoggedIn; a missing
        // model sends the user to login.
        if (UserManager.getInstance().getLoginModel() == null) {
            UrlRouter.openLoginWithTarget(this, "navigator_activity_finish");
        } else {
            // Status 0 opens the doctor center page for this doctor, 1 shows a message dialog and
            // 2 shows a call dialog; any other value does nothing.
            if (jtysStatus == 0) {
                UrlRouter.openUrl(this, ServerUrls.doctorCenterUrl + doctorId);
            } else if (jtysStatus == 1) {
                DialogUtils.showMessageDialog(this, R.string.card_not_in_time, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            } else if (jtysStatus == 2) {
                DialogUtils.showCallDoctorDialog(this, "4000000000", false);
            }
        }
    }

    private void showSortPrice(String sortPriceStr) {
        // The sort price is read as parts joined by a full-width comma, and only the second part
        // is used; with a single part, nothing is shown.
        String[] split = sortPriceStr.split("，");
        if (split.length > 1) {
            BigDecimal sortPrice = new BigDecimal(split[1]);
            // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero and show the free
            // label.
            if (BigDecimal.ZERO.compareTo(sortPrice) == 0) {
                tvFamilyDoctor1.setText("免费");
            } else {
                if (!TextUtils.isEmpty(split[1])) {
                    String string = "¥" + split[1] + "起";
                    SpannableStringBuilder style = new SpannableStringBuilder(string);
                    // Example: for split[1] = 25 the string is the currency sign, 25 and one
                    // trailing character, length 4. Index 0 and indexes 1 to 3 get 16dp, and the
                    // last character, index 3 to 4, gets 12dp.
                    style.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(16.0F)), 0, 1, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(16.0F)), 1, string.length() - 1, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(12.0F)), string.length() - 1, string.length(), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
                    tvFamilyDoctor1.setText(style);
                }
            }
        }
    }

    /**
     * tvTimePrefix receives the label and tvTime the time. Any parse failure, such as a null
     * string or a part missing after splitting, is caught and logged, and the views keep whatever
     * was set before the failing step.
     */
    private void updateWorkTime(FamilyDoctorCardEntity.DataBean.UserinfoBean userInfo, TextView tvTimePrefix, TextView tvTime) {
        String nowworktime = userInfo.getNowworktime();
        String nextworktime = userInfo.getNextworktime();
        try {
            // The second comma-separated part of nowworktime decides the branch: 0 means the
            // doctor is not in clinic now.
            String[] splits = nowworktime.split(",");
            //非出诊时间
            if (splits[1].equals("0")) {
                // Example: now A,0 and next B:C,D give nextWorkDay C and time D.
                String[] nextWorkTime = nextworktime.split(",");
                String[] nextWorkDayTime = nextWorkTime[0].split(":");
                //周几
                String nextWorkDay = nextWorkDayTime[1];
                String workDay = DateUtils2.getWeekdayName();
                // Only the last characters of the next work day and of today's weekday name are
                // compared. A match shows the generic next-time label; otherwise the weekday
                // itself is shown.
                String nextDay = nextWorkDay.substring(nextWorkDay.length() - 1);
                String day = workDay.substring(workDay.length() - 1);
                if (nextDay.equals(day))
                    tvTimePrefix.setText("下次出诊时间 ");
                else
                    tvTimePrefix.setText(nextWorkDay + " ");

                tvTime.setText(nextWorkTime[1]);
            }
            //出诊时间
            else {
                tvTimePrefix.setText("当前出诊时间 ");
                tvTime.setText(splits[1]);
                // currentWorkTime is set only in this branch and is passed on to the work time
                // screen.
                currentWorkTime = splits[1];
            }
        } catch (Exception e) {
            LogUtil2.log("work time parse failed!");
        }
    }

    /**
     * The layout becomes clickable or not, while the child views are enabled or disabled; with
     * enabled false, taps on the layout stop reaching onClick.
     */
    private void setViewsEnabled(View layout, boolean enabled, View... views) {
        layout.setClickable(enabled);
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Holds one evaluation row's views; its constructor binds them from the inflated row through
     * its ViewBinder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_patient_name)
        TextView tvPatientName;
        @Bind(R.id.rb_patient_star)
        RatingBar rbPatientStar;
        @Bind(R.id.tv_evaluete_content)
        TextView tvEvalueteContent;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * An inner, non-static class, so getView can inflate with the activity as context. It shows
     * the at most two evaluations passed in by the card response.
     */
    class CommentAdapter extends BaseAdapter {
        private List<FamilyDocEvaluateListBean> items = new ArrayList<>();

        public void setItems(List<FamilyDocEvaluateListBean> results) {
            // A null list is ignored and the old rows stay; otherwise the items are replaced and
            // the list redrawn.
            if (results == null) return;
            items.clear();
            items.addAll(results);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getEvaluate(position);
        }

        public FamilyDocEvaluateListBean getEvaluate(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled row already carries its holder in the tag, so inflation and binding
            // happen only for new rows.
            if (convertView == null) {
                convertView = View.inflate(FamilyDoctorCardActivity.this, R.layout.item_family_doctor_evaluete, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            FamilyDocEvaluateListBean bean = getEvaluate(position);
            // The line limit and ellipsis are reapplied on every call because the row may be
            // reused.
            holder.tvEvalueteContent.setMaxLines(2);
            holder.tvEvalueteContent.setEllipsize(TextUtils.TruncateAt.END);
            // The patient name is a fixed prefix followed by the evaluator's uid.
            holder.tvPatientName.setText("会员" + bean.getG_uid());
            holder.rbPatientStar.setRating(Float.valueOf(bean.getG_stat()));
            holder.tvEvalueteContent.setText(bean.getG_cons());

            return convertView;
        }
    }

    /**
     * Handles the card response: it fills the views, copies the flags used by onClick and
     * refreshes the evaluation data.
     */
    class DoctorInfoCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData data) {
            // A null response is ignored, and the screen keeps its current state.
            if (data != null) {
                FamilyDoctorCardActivity.this.showSuccessView();
                boolean b = RequestHelper.checkResponse(FamilyDoctorCardActivity.this, data, false);
                if (b) {
                    cardEntity = (FamilyDoctorCardEntity) data.getData();
                    FamilyDoctorCardEntity.DataBean dataBean = cardEntity.getData();
                    FamilyDoctorCardEntity.DataBean.UserinfoBean userInfo = dataBean.getUserinfo();
                    FamilyDoctorCardActivity.this.userInfo = userInfo;
                    if (URLUtil.isNetworkUrl(userInfo.getPhoto())) {
                        ImageDisplayHelper.getInstance().displayFamilyHeader(userInfo.getPhoto(), ivDoctorHead);
                    } else {
                        ivDoctorHead.setImageResource(R.drawable.family_doctor_head);
                    }
                    tvDoctorName.setText(userInfo.getUsername());
                    //评分
                    tbDoctorStar.setRating(TextUtils.isEmpty(userInfo.getStarscore()) ? 0 : Float.valueOf(userInfo.getStarscore()));
                    //职级 如：主任医师
                    tvDoctorLevel.setText(userInfo.getJob());
                    //科室 如：心血管科
                    tvDoctorDepartment.setText(userInfo.getSubject());
                    tvHospitalName.setText(userInfo.getHospital());

                    tvServiceCount.setText(CommonUtils.formatCount(userInfo.getOrdernum()));
                    tvWenzhen.setText(CommonUtils.formatIntCount(Integer.valueOf(userInfo.getH_num())));
                    tvDoctorDetail.setText(userInfo.getSpecial());
                    if (TextUtils.isEmpty(userInfo.getHosp_level()))
                        tvHospitalLevel.setVisibility(View.GONE);
                    else
                        tvHospitalLevel.setText(userInfo.getHosp_level());
                    // doctorName is kept for the work time screen opened from onClick.
                    doctorName = userInfo.getUsername();
                    List<FamilyDocEvaluateListBean> comment_list = dataBean.getComment_list();
                    List<FamilyDocEvaluateListBean> newCommentList = new ArrayList<>();
                    //只展示两条
                    for (int i = 0; i < comment_list.size() && i < 2; i++) {
                        // Only the first two entries go to the card's list; the full list goes to
                        // evaluations below for the all evaluations screen.
                        newCommentList.add(comment_list.get(i));
                    }

                    // Emptiness is judged on the full list, so a single evaluation still shows the
                    // list.
                    if (comment_list.isEmpty()) {
                        tvNone.setVisibility(View.VISIBLE);
                        lvEvaluete.setVisibility(View.GONE);
                    } else {
                        lvEvaluete.setVisibility(View.VISIBLE);
                        tvNone.setVisibility(View.GONE);
                        commentAdapter.setItems(newCommentList);
                    }
                    // evaluations is cleared and refilled on each response.
                    evaluations.clear();
                    evaluations.addAll(comment_list);
                    workTime = userInfo.getWorktime();

                    // Because of the argument order, tvWorkTime gets the label and tvNextTime gets
                    // the time.
                    updateWorkTime(userInfo, tvWorkTime, tvNextTime);
                    jtysStatus = dataBean.getUser_jtys_status();
                    isAsk = dataBean.getIs_ask() == 1;
                    isPlus = dataBean.getIs_plus() == 1;
                    homeOpen = dataBean.getHome_open() == 1;
                    isPay = dataBean.getIs_pay() == 1;

                    // The quick ask and home doctor rows are enabled after each load, while the
                    // order row follows isPlus.
                    setViewsEnabled(llFastAsk, true, tvFastAsk, tvFastAsk1);
                    setViewsEnabled(llOrderDoctor, isPlus, ivOrder, tvOrder, tvOrder1);
                    setViewsEnabled(llHomeDoctor, true, tvFamilyDoctor, tvFamilyDoctor1);
                    // The price label is hidden here before showSortPrice runs, which may still
                    // set its text while it stays hidden.
                    if(!homeOpen){
                        tvFamilyDoctor1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataBean.getSortprice())) {
                        showSortPrice(dataBean.getSortprice());
                    }
                } else {
                    // A failed response check shows the no-network message, the same as when
                    // offline.
                    ToastHelper.showShortRes(XywyApp.getAppContext(), R.string.common_no_net);
                }
            }
        }
    }
}
