/*
 * Shows a phone doctor's card: the profile, price, counts and a short preview of reviews, plus
 * entry points to call, ask, book and view more. start puts the doctor id in the intent, and
 * onCreate binds the views and then fires one card request. Its callback, DoctorCardCallback,
 * fills the views and sets doctorData, userInfo and three flags. onClick reads that shared state
 * to pick each action, so taps before the response arrives either do nothing or take the fallback
 * branches. Paid questions go through createQuestionOrder, which needs a logged-in user, and both
 * requests are cancelled by tag in onDestroy.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.orderdoctor.timeslot.OrderTimeDialog;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.FamilyDoctorCardEntity;
import com.caldenex.askxywy.model.entity.PhoneDocEvaluateListBean;
import com.caldenex.askxywy.model.entity.PhoneDoctorCardEntity;
import com.caldenex.askxywy.model.entity.QuesOrders1715Entity;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.ListViewForScrollView;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity screen for a single doctor's card. Review rows are drawn by the inner
 * DoctorEvaluateAdapter using ViewHolder.
 */
public class PhoneDoctorCardActivity extends BaseActivity {
    /**
     * Intent key shared by start, which writes it, and loadDoctorCard, which reads it.
     */
    private static String DOCTOR_ID_EXTRA = "Doctor_Id";
    /**
     * Created in loadDoctorCard before the request starts, so the callback can always hand it
     * items. It only ever shows the preview subset of reviews.
     */
    private DoctorEvaluateAdapter evaluateAdapter;
    /**
     * Created lazily on the first appointment tap when isPlus is true, then reused for later taps.
     */
    private OrderTimeDialog orderHelper;
    @Bind(R.id.text_title)
    TextView textTitle;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.button_backward)
    ImageView buttonBackward;
    @Bind(R.id.button_forward)
    TextView buttonForward;
    @Bind(R.id.iv_doctor_head)
    ImageView ivDoctorHead;
    @Bind(R.id.fl_doctor_head)
    FrameLayout flDoctorHead;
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
    @Bind(R.id.ll_fans_count)
    LinearLayout llFansCount;
    @Bind(R.id.tv_doctor_detail)
    TextView tvDoctorDetail;
    @Bind(R.id.tv_doctor_price)
    TextView tvDoctorPrice;
    @Bind(R.id.tv_doctor_price1)
    TextView tvDoctorPrice1;
    @Bind(R.id.ll_home_doctor)
    LinearLayout llHomeDoctor;
    @Bind(R.id.iv_fast_ask)
    ImageView ivFastAsk;
    @Bind(R.id.tv_fast_ask)
    TextView tvFastAsk;
    @Bind(R.id.iv_order)
    ImageView ivOrder;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.ll_wenzhen)
    LinearLayout llWenzhen;
    @Bind(R.id.doctor_evaluale)
    FrameLayout doctorEvaluale;
    @Bind(R.id.lv_evaluete)
    ListViewForScrollView lvEvaluete;
    @Bind(R.id.tv_none)
    TextView tvNone;
    @Bind(R.id.doctor_details)
    FrameLayout doctorDetails;
    @Bind(R.id.ll_fast_ask)
    LinearLayout llFastAsk;
    @Bind(R.id.ll_order_doctor)
    LinearLayout llOrderDoctor;
    @Bind(R.id.fl_fast_ask)
    FrameLayout flFastAsk;
    @Bind(R.id.fl_phone_doctor)
    FrameLayout flPhoneDoctor;
    @Bind(R.id.id_phone_doctor)
    TextView tvPhoneDoctor;
    @Bind(R.id.tv_fast_ask1)
    TextView tvFastAsk1;
    @Bind(R.id.tv_order1)
    TextView tvOrder1;
    /**
     * Placeholder until loadDoctorCard replaces it from the intent extra, which falls back to the
     * same number when the extra is absent.
     */
    private int doctorId = 72277;
    /**
     * Holds all reviews from the response, not just the two previewed. It stays empty until a
     * successful load, and while it is empty openEvaluateList does nothing.
     */
    private ArrayList<PhoneDocEvaluateListBean> evaluateList = new ArrayList<PhoneDocEvaluateListBean>();
    /**
     * Separate tags let onDestroy cancel the card request and the order request independently of
     * other screens.
     */
    private Object detailRequestTag = new Object();
    private Object askRequestTag = new Object();
    /**
     * Non-null only after a successful card response. The details click checks for it, so taps
     * before that are ignored.
     */
    private FamilyDoctorCardEntity.DataBean.UserinfoBean userInfo;
    private PhoneDoctorCardEntity.DataBean doctorData;
    /**
     * isPayAsk, isPhone and isPlus are true only when the server sent "1". They stay false before
     * the response or when loading fails, which sends clicks to the free or recommendation
     * fallbacks.
     */
    private boolean isPayAsk;
    private boolean isPhone;
    private boolean isPlus;

    /**
     * Entry point for other screens. The doctor id travels as an int extra under DOCTOR_ID_EXTRA.
     */
    public static void start(Context context, int doctorId) {
        Intent intent = new Intent(context, PhoneDoctorCardActivity.class);
        intent.putExtra(DOCTOR_ID_EXTRA, doctorId);
        context.startActivity(intent);
    }

    /**
     * Order matters here. Binding must come before initViews and loadDoctorCard, because both use
     * bound fields, and loadDoctorCard also installs the adapter before the response can arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_doctor_card);
        ButterKnife.bind(this);
        initViews();
        loadDoctorCard();
    }

    @Override
    public void setStatistical() {
        // Page identifier used by BaseActivity for statistics.
        statistical = "p_dhyscard";
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still in flight by its tag before the base teardown, so that
        // RequestManager does not go on to deliver a response to this finishing activity.
        RequestManager.cancelRequest(detailRequestTag);
        RequestManager.cancelRequest(askRequestTag);
        super.onDestroy();
    }

    private void initViews() {
        // Back arrow only finishes the screen. tvLeft is made visible, but it has no listener
        // here.
        textTitle.setText("医生名片");
        tvLeft.setVisibility(View.VISIBLE);
        buttonBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void loadDoctorCard() {
        // Reads the doctor id each time this runs. The order request later uses the same field.
        doctorId = getIntent().getIntExtra(DOCTOR_ID_EXTRA, 72277);
        evaluateAdapter = new DoctorEvaluateAdapter();
        lvEvaluete.setAdapter(evaluateAdapter);
        // Without a network connection no request is sent and no dialog is shown. The buttons then
        // act on the default false flags and null data.
        if (WebCookieUtil.isNetworkConnected(this)) {
            showDialog();
            XywyApi.getPhoneDoctorCard(doctorId, new DoctorCardCallback(), detailRequestTag);
        } else {
            ToastHelper.showShort(XywyApp.getAppContext(), "网络不给力,请稍后再试吧");
        }
        // Tapping any preview row opens the full review list rather than a single review.
        lvEvaluete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openEvaluateList();
            }
        });
    }

    private void openEvaluateList() {
        // evaluateList is filled only by a successful card response, so before that this does
        // nothing.
        if (!evaluateList.isEmpty()) {
            AnalyticsTracker.trackEvent(this, "b_dhyscard_comment_more");
            PhoneDoctorEvalueteActivity.start(this, evaluateList, doctorId);
        }
    }

    /**
     * One handler serves all seven clickable views. The pairs ll_home_doctor/fl_phone_doctor and
     * ll_fast_ask/fl_fast_ask run the same logic and differ only in the analytics event they send.
     */
    @OnClick({R.id.ll_home_doctor, R.id.ll_fast_ask, R.id.doctor_details, R.id.ll_order_doctor, R.id.fl_fast_ask,
            R.id.fl_phone_doctor, R.id.doctor_evaluale})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home_doctor: // 电话医生（我的家庭医生）
                if (isPhone && doctorData != null) {
                    AnalyticsTracker.trackEvent(this, "b_dhyscard_tel");
                    UrlRouter.openUrl(this, ServerUrls.dhysxqUrl + doctorData.getExpert_id() +
                            ".htm?fromurl=wys_app");
                } else {
                    PhoneDoctorRecommendListActivity.start(this, toDoctorBean(doctorData));
                }
                break;
            case R.id.ll_fast_ask:
                // A doctor without paid asking sends the user to SpecialDocVisitActivity. A paid
                // one starts an order at the fixed price "100", but only once the card data has
                // loaded.
                if (!isPayAsk) {
                    AnalyticsTracker.trackEvent(this, "b_dhyscard_ask");
                    SpecialDocVisitActivity.start(this);
                } else if (doctorData != null) {
                    createQuestionOrder(String.valueOf(doctorId), "100");
                }
                break;
            case R.id.doctor_details://查看医生详情
                // userInfo is built in the card callback, so this stays a no-op until the load
                // succeeds.
                if (userInfo != null) {
                    AnalyticsTracker.trackEvent(this, "b_dhyscard_info");
                    DoctorDetailsActivity.launch(this, userInfo, 2);
                }
                break;
            case R.id.ll_order_doctor:
                // A doctor with the plus flag gets the time-slot dialog for this doctor id.
                // Otherwise an appointment recommendation list opens from the converted card data.
                if (isPlus) {
                    AnalyticsTracker.trackEvent(this, "b_dhyscard_appoint");
                    if (orderHelper == null) {
                        orderHelper = new OrderTimeDialog(this);
                    }
                    orderHelper.showForDoctor(String.valueOf(doctorId));
                } else {
                    OrderDoctorRecommendListActivity.start(this, toDoctorBean(doctorData));
                }
                break;


            case R.id.fl_fast_ask: // 快速向医生提问
                if (!isPayAsk) {
                    AnalyticsTracker.trackEvent(this, "b_dhyscard_ask_button");
                    SpecialDocVisitActivity.start(this);
                } else if (doctorData != null) {
                    createQuestionOrder(String.valueOf(doctorId), "100");
                }
                break;
            case R.id.fl_phone_doctor:
                if (isPhone && doctorData != null) {
                    AnalyticsTracker.trackEvent(this, "b_dhyscard_tel_button");
                    UrlRouter.openUrl(this, ServerUrls.dhysxqUrl + doctorData.getExpert_id() +
                            ".htm?fromurl=wys_app");
                } else {
                    PhoneDoctorRecommendListActivity.start(this, toDoctorBean(doctorData));
                }
                break;
            case R.id.doctor_evaluale: // 查看医生名片更多评价
                openEvaluateList();
                break;
            default:
                break;
        }
    }

    /**
     * The doctorId parameter hides the field of the same name. Users who are not logged in are
     * sent to login and no request is made. Otherwise a loading dialog covers the request, the
     * response either reports an existing order or hands the new order id and price to
     * AskQuestionPayUtil, and this screen then finishes.
     */
    private void createQuestionOrder(String doctorId, final String price) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(this, "navigator_activity_finish");
        } else {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            XywyApi.getQuestionOrders(doctorId, price, new ResponseCallback() {
                @Override
                public void onResponse(BaseData entity) {
                    // The dialog is dismissed before any check, so it closes on failure too.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Only a passing checkResponse reads the order data. When the payload's inner
                    // data is null, nothing further happens and no message is shown.
                    if (RequestHelper.checkResponse(PhoneDoctorCardActivity.this, entity, true)) {
                        QuesOrders1715Entity quesOrdersEntity = (QuesOrders1715Entity)entity.getData();
                        if (quesOrdersEntity.getData() != null) {
                            // The status arrives as text and is parsed as a decimal int. Statuses
                            // 2 and 3 show a toast and do not pay, and every other value goes on
                            // to payment.
                            int orderStatus = Integer.parseInt(quesOrdersEntity.getData().getStatus());
                            if (orderStatus == 2 || orderStatus == 3) {
                                ToastUtils.showLong(PhoneDoctorCardActivity.this, "已存在该医生订单，请去我的问题列表查看");
                            } else {
                                AskQuestionPayUtil.payInquiry(PhoneDoctorCardActivity.this,
                                        quesOrdersEntity.getData().getOrder_id(), price);
                                finish();
                            }
                        }
                    } else {
                        // The failure message is shown only when it is non-empty.
                        String message = entity.getMsg();
                        if (message != null && message.length() > 0) {
                            ToastUtils.showLong(PhoneDoctorCardActivity.this, message);
                        }
                    }
                }
            }, askRequestTag);
        }
    }

    /**
     * Copies card data into the DoctorBean shape that the recommendation lists take. A null input
     * yields a bean with nothing set. Here the rating is the raw parsed evaluation, whereas the
     * card halves it: "9.0" becomes 9.0 here but shows as 4.5 stars on the card.
     */
    private DoctorBean toDoctorBean(PhoneDoctorCardEntity.DataBean data) {
        DoctorBean bean = new DoctorBean();
        if (data != null) {
            bean.setName(data.getName());
            bean.setPhoto(data.getPhoto());
            bean.setJob(data.getTitle());
            bean.setDepartment(data.getDepart());
            bean.setHospital_level(data.getLevel_small());
            bean.setHospital(data.getHospital());
            if (data.getEvaluation() != null && data.getEvaluation().length() > 0) {
                bean.setRating(Float.parseFloat(data.getEvaluation()));
            }
            bean.setDoctor_id(data.getId());
            bean.setProvince(data.getProvince());
            bean.setDepartment_id_1(data.getSpeciality().getFirst());
            bean.setDepartment_id_2(data.getSpeciality().getId());
        }
        return bean;
    }

    /**
     * List adapter holding its own copy of the preview items. The full list lives separately in
     * evaluateList.
     */
    class DoctorEvaluateAdapter extends BaseAdapter {
        private List<PhoneDocEvaluateListBean> evaluateItems = new ArrayList<PhoneDocEvaluateListBean>();


        @Override
        public Object getItem(int position) {
            return getEvaluateItem(position);
        }

        /**
         * A null result is ignored and the current rows stay. Otherwise the rows are replaced, not
         * appended, and the list redraws.
         */
        public void setItems(List<PhoneDocEvaluateListBean> result) {
            if (result != null) {
                evaluateItems.clear();
                evaluateItems.addAll(result);
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return evaluateItems.size();
        }

        public PhoneDocEvaluateListBean getEvaluateItem(int position) {
            return evaluateItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A row view is inflated and given a ViewHolder once. Recycled rows get their holder back
         * from the tag instead of looking their views up again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(PhoneDoctorCardActivity.this, R.layout.item_phone_doctor_evaluete,
                        null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            PhoneDocEvaluateListBean evaluateListBean = getEvaluateItem(position);
            // Each review body is cut to two lines with a trailing ellipsis. Taps on the row open
            // the full text elsewhere.
            holder.tvEvalueteContent.setMaxLines(2);
            holder.tvEvalueteContent.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvDiseaseName.setText(evaluateListBean.getIllname());
            // Effect and attitude ratings arrive as strings and are parsed with Float.valueOf.
            holder.tbEffectStar.setRating(Float.valueOf(evaluateListBean.getEffect()));
            holder.tbAttitudeStar.setRating(Float.valueOf(evaluateListBean.getAttitude()));
            holder.tvEvalueteContent.setText(evaluateListBean.getContent());
            // An empty user name falls back to a masked user id.
            holder.tvPatientName.setText(!TextUtils.isEmpty(evaluateListBean.getUsername()) ?
                    evaluateListBean.getUsername() : maskUserName(evaluateListBean.getUserid()));
            return convertView;
        }

        /**
         * 生成用户名:
         * 123456 --> 会员12****
         */
        private String maskUserName(String userName) {
            // The length is kept, and every character from index 2 onwards becomes '*'. For
            // example "ab" gives "会员ab" and "abcd" gives "会员ab**".
            StringBuilder builder = new StringBuilder(userName);
            for (int i = 0; i < builder.length(); i++) {
                if (i >= 2) {
                    builder.setCharAt(i, '*');
                }
            }
            return "会员" + builder.toString();
        }
    }

    /**
     * Holds the views of one review row. The constructor binds them through the holder's binder,
     * so the row layout must contain all five ids.
     */
    static class ViewHolder {
        @Bind(R.id.tv_patient_name)
        TextView tvPatientName;
        @Bind(R.id.tv_disease_name)
        TextView tvDiseaseName;
        @Bind(R.id.tb_effect_star)
        RatingBar tbEffectStar;
        @Bind(R.id.tb_attitude_star)
        RatingBar tbAttitudeStar;
        @Bind(R.id.tv_evaluete_content)
        TextView tvEvalueteContent;

        ViewHolder(View item) {
            ButterKnife.bind(this, item);
        }
    }

    /**
     * Sets only the clickable state of v, leaving its enabled state alone. Each child's enabled
     * state is set instead, so the icons and labels take their enabled look.
     */
    private void setViewsEnabled(View v, boolean enabled, View... children) {
        v.setClickable(enabled);
        for (View child : children) {
            child.setEnabled(enabled);
        }
    }

    /**
     * Fills the card from the server response and sets the shared state that onClick reads. A null
     * entity is ignored. A failed check only shows a network toast, leaving the flags false and
     * doctorData null.
     */
    class DoctorCardCallback implements ResponseCallback {
        @Override
        public void onResponse(BaseData entity) {
            if (entity != null) {
                showSuccessView();
                if (RequestHelper.checkResponse(PhoneDoctorCardActivity.this, entity, false)) {
                    PhoneDoctorCardEntity phoneDoctorCardEntity = (PhoneDoctorCardEntity)entity.getData();
                    doctorData = phoneDoctorCardEntity.getData();
                    isPlus = "1".equals(doctorData.getIs_plus());
                    // is_pay_ask is turned into text with String.valueOf before it is compared
                    // with "1".
                    isPayAsk = "1".equals(String.valueOf(doctorData.getIs_pay_ask()));
                    isPhone = "1".equals(doctorData.getIs_phone());
                    // The three action rows are made clickable and their icons and labels enabled
                    // only after data arrives.
                    setViewsEnabled(llHomeDoctor, true, tvPhoneDoctor);
                    setViewsEnabled(llFastAsk, true, ivFastAsk, tvFastAsk, tvFastAsk1);
                    setViewsEnabled(llOrderDoctor, true, ivOrder, tvOrder, tvOrder1);
                    // Without the phone flag the price stays hidden. Text set later from the fee
                    // list does not make it visible again.
                    if (!isPhone) {
                        tvDoctorPrice.setVisibility(View.GONE);
                        tvDoctorPrice1.setVisibility(View.GONE);
                    }
                    // Only http or https photo URLs are loaded. Anything else shows the bundled
                    // default head image.
                    if (URLUtil.isNetworkUrl(doctorData.getPhoto())) {
                        ImageDisplayHelper.getInstance().displayPlain(doctorData.getPhoto(), ivDoctorHead);
                    } else {
                        ivDoctorHead.setImageResource(R.drawable.family_doctor_head);
                    }
                    tvDoctorName.setText(doctorData.getName());
                    float rating = 0f;
                    if (doctorData.getEvaluation() != null && doctorData.getEvaluation().length() > 0) {
                        // The server score is halved for the star bar, so "8.6" shows 4.3 stars.
                        // With no score the bar is hidden, rating stays 0, and userInfo later gets
                        // "0.0".
                        rating = Float.parseFloat(doctorData.getEvaluation()) / 2.0f;
                        tbDoctorStar.setRating(rating);
                    } else {
                        tbDoctorStar.setVisibility(View.GONE);
                    }
                    tvDoctorLevel.setText(doctorData.getTitle());
                    tvDoctorDepartment.setText(doctorData.getDepart());
                    tvHospitalName.setText(doctorData.getHospital());
                    tvDoctorDetail.setText(doctorData.getGoodat());
                    tvServiceCount.setText(CommonUtils.formatCount(doctorData.getHelp_num()));
                    tvWenzhen.setText(CommonUtils.formatCount(doctorData.getAnswer_num()));

                    // An empty hospital level hides its label. The same value, even if empty, is
                    // copied into userInfo.
                    String level = doctorData.getLevel();
                    if (TextUtils.isEmpty(level)) {
                        tvHospitalLevel.setVisibility(View.GONE);
                    } else {
                        tvHospitalLevel.setText(level);
                    }
                    List<PhoneDoctorCardEntity.DataBean.FeeBean> fee = doctorData.getFee();
                    if (fee != null && !fee.isEmpty()) {
                        // Only the first fee entry is shown. A price of "30" with a time of "15"
                        // displays as "30元" and "(15分钟内)".
                        tvDoctorPrice.setText(fee.get(0).getPrice() + "元");
                        tvDoctorPrice1.setText("(" + fee.get(0).getTime() + "分钟内)");
                    } else {
                        tvDoctorPrice.setVisibility(View.GONE);
                        tvDoctorPrice1.setVisibility(View.GONE);
                    }

                    ArrayList<PhoneDocEvaluateListBean> evaluate = doctorData.getEvaluate();
                    if (evaluate != null && !evaluate.isEmpty()) {
                        List<PhoneDocEvaluateListBean> items = new ArrayList<PhoneDocEvaluateListBean>();
                        // The preview takes at most the first two reviews. The whole list is
                        // appended to evaluateList for the full review screen.
                        for (int i = 0; i < evaluate.size() && i < 2; i++) {
                            items.add(evaluate.get(i));
                        }
                        lvEvaluete.setVisibility(View.VISIBLE);
                        tvNone.setVisibility(View.GONE);
                        evaluateAdapter.setItems(items);
                        evaluateList.addAll(evaluate);
                    } else {
                        tvNone.setVisibility(View.VISIBLE);
                        lvEvaluete.setVisibility(View.GONE);
                    }
                    // Rebuilds the card data into the shape that DoctorDetailsActivity takes. Its
                    // star score is the halved rating computed above.
                    userInfo = new FamilyDoctorCardEntity.DataBean.UserinfoBean();
                    userInfo.setUsername(doctorData.getName());
                    userInfo.setJob(doctorData.getTitle());
                    userInfo.setSubject(doctorData.getDepart());
                    userInfo.setSpecial(doctorData.getGoodat());
                    userInfo.setPhoto(doctorData.getPhoto());
                    userInfo.setShortinfo(doctorData.getInfo());
                    userInfo.setHospital(doctorData.getHospital());
                    userInfo.setStarscore(String.valueOf(rating));
                    userInfo.setHosp_level(level);
                } else {
                    ToastHelper.showShort(XywyApp.getAppContext(), "网络不给力,请稍后再试吧");
                }
            }
        }
    }
}
