/*
 * Shows one referral or booking order. It reads the ids from the launching intent, picks
 * fast-referral mode when plus_id is empty and booking mode otherwise, fetches the matching
 * details, and fills the bound views through bindData. Responses arrive through four inner
 * ResponseCallback classes, which store the entity, rebind and switch between the loading, success
 * and error views. The title's right button either cancels the order or, once the order is closed,
 * dials customer service, and the voucher button claims a referral voucher. A successful cancel or
 * claim edits the cached entity's state, rebinds, and sets result 1000 so the caller can update
 * its list row.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.fragments.FastReferralFragment;
import com.caldenex.askxywy.model.entity.BookingDetailEntity;
import com.caldenex.askxywy.model.entity.BookingDetailPlusGetEntity;
import com.caldenex.askxywy.model.entity.FastDetailsEntity;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.NewOverScrollView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 快捷转诊订单详情界面
 */
public class FastReferralDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.detail_state_img)
    ImageView mDetailStateImg;
    @Bind(R.id.detail_state_tv)
    TextView mDetailStateTv;
    @Bind(R.id.ll_imgContent)
    LinearLayout llImgContent;
    @Bind(R.id.detail_order_usernbame)
    TextView mDetailOrderUsernbame;
    @Bind(R.id.detail_order_phone)
    TextView mDetailOrderPhone;
    @Bind(R.id.detail_order_Idcard)
    TextView mDetailOrderIdcard;
    @Bind(R.id.detail_doctor_time)
    TextView mDetailDoctorTime;
    @Bind(R.id.detail_doctor_orderId)
    TextView mDetailDoctorOrderId;
    @Bind(R.id.MsgContent)
    LinearLayout MsgContent;
    @Bind(R.id.detail_order_voucher)
    TextView mDetailOrderVoucher;
    @Bind(R.id.detail_title)
    TitleViewWithBack mDetailTitle;
    @Bind(R.id.detail_order_remind)
    TextView mDetailOrderRemind;
    @Bind(R.id.ll_Contnet)
    NewOverScrollView llContnet;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.ll_booking_numbers)
    LinearLayout llBookingNumbers;
    @Bind(R.id.detail_treatment_area)
    TextView detailTreatmentArea;
    @Bind(R.id.ll_treatment_area)
    LinearLayout llTreatmentArea;
    @Bind(R.id.ll_booking_time)
    LinearLayout llBookingTime;
    @Bind(R.id.detail_depart)
    TextView detailDepart;
    @Bind(R.id.detail_ill)
    TextView detailIll;
    @Bind(R.id.detail_hint)
    TextView detailHint;

    /**
     * Normalized to "" when the extra is missing, and an empty value selects detailMode 0.
     * FastDetailsCallback can replace it with the plus_id from its response.
     */
    private String plusId;
    private String nplusId;
    /**
     * Holds the list index as text, as sent by start, so index 3 arrives as "3". The result
     * intents send it back unchanged.
     */
    private String position;

    /**
     * Only bindData changes this flag, and only to 1, for states 3, 4 and 10. Once it is set, the
     * button keeps offering the customer service number for the rest of the activity's life.
     */
    private int cancelFlag = 0;     //为0时点击右上角的按钮显示取消预约，否则显示联系客服

    /**
     * The dial action uses "tel:" plus this value. ACTION_DIAL opens the dialer with the number
     * filled in and does not place the call.
     */
    private String servicePhone = "4000000000";

    /**
     * The fast-detail and booking-detail callbacks are created lazily and then reused on reload.
     * The cancel and voucher callbacks are created in initData.
     */
    private FastDetailsCallback fastDetailCallback;
    private CancelBookingCallback cancelCallback;
    private BookingDetailCallback bookingDetailCallback;
    private VoucherCallback voucherCallback;

    /**
     * loadData sets this from plusId, and FastDetailsCallback switches it to 1 on code 10377.
     * bindData and both action callbacks branch on it to choose between fastDetails and
     * bookingDetail.
     */
    private int detailMode = 0;       //0为快捷转诊详情，1为预约挂号详情
    /**
     * Each entity is set only by its callback's success branch, and bindData reads whichever one
     * detailMode points to.
     */
    private FastDetailsEntity fastDetails;
    private BookingDetailEntity bookingDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_order_deails);
        // Binding must come before initData, which configures mDetailTitle, and before
        // setClickListeners, which uses reload and mDetailOrderVoucher.
        ButterKnife.bind(this);
        initData();
        setClickListeners();
        // Runs last because it needs plusId and nplusId already normalized by initData.
        loadData();
    }

    /**
     * Reads the intent extras, turns missing ids into empty strings, hides the title's right
     * button until a load succeeds, and installs that button's click handler.
     */
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            plusId = intent.getStringExtra("plus_id");
            nplusId = intent.getStringExtra("nplus_id");
            position = intent.getStringExtra("position");
        }
        // A missing plus_id becomes "", so loadData chooses mode 0 and the API calls never receive
        // a null id.
        if (plusId == null) {
            plusId = "";
        }
        if (nplusId == null) {
            nplusId = "";
        }
        mDetailTitle.setTitleText("订单详情");
        mDetailTitle.setRightBtnText("");
        // showSuccessView makes the button visible again, and bindData sets its text before that
        // happens.
        mDetailTitle.setRightBtnVisibility(View.GONE);

        cancelCallback = new CancelBookingCallback();
        voucherCallback = new VoucherCallback();

        mDetailTitle.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, so the choice follows the most recent bindData.
                // A value of 0 asks to confirm and then calls cancelNPlus; any other value offers
                // to dial servicePhone.
                if(cancelFlag == 0) {
                    DialogUtils.showQuestionDialog(FastReferralDetailActivity.this,
                            R.string.publish_cancel_order, R.string.publish_topic_cancel, R.string.publish_no_cancel, true,
                            new DialogUtils.QuestionCallback() {
                                @Override
                                public void onConfirm() {
                                    // The answer arrives in cancelCallback. No loading view is
                                    // shown while this request runs.
                                    XywyApi.cancelNPlus(plusId, nplusId, cancelCallback, DatabaseRequestType.Booking_Detail);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else {
                    DialogUtils.showQuestionDialog(FastReferralDetailActivity.this,
                            R.string.publish_phone_numbers, R.string.publish_call, R.string.publish_topic_cancel,
                            true, new DialogUtils.QuestionCallback() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                                    "tel:" + servicePhone));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    public void setClickListeners() {
        reload.setOnClickListener(this);
        mDetailOrderVoucher.setOnClickListener(this);
    }

    /**
     * Picks the mode from plusId. When online, it shows the loading view and requests the details
     * for that mode. When offline, it goes straight to the error view, which then shows the
     * no-network text.
     */
    private void loadData() {
        // Example: with plus_id absent and nplus_id "N1", plusId is "", so mode 0 requests fast
        // details. With plus_id "P1", mode 1 requests booking details.
        if(plusId == null || "".equals(plusId)) {
            detailMode = 0;
        } else {
            detailMode = 1;
        }
        if(WebCookieUtil.isNetworkConnected(this)) {
            showLoadingView();
            if(detailMode == 0) {
                // Created once and reused, so a reload does not allocate a new callback for each
                // request.
                if (fastDetailCallback == null) {
                    fastDetailCallback = new FastDetailsCallback();
                }
                XywyApi.getFastDetails(plusId, nplusId, fastDetailCallback, false);
            } else {
                if(bookingDetailCallback == null) {
                    bookingDetailCallback = new BookingDetailCallback();
                }
                XywyApi.getBookingDetail(plusId, nplusId, bookingDetailCallback, false);
            }
        } else {
            showErrorView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setStatistical() {

    }

    /**
     * reload repeats the whole load, and the voucher button requests a claim for plusId through
     * voucherCallback. The back case finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_order_voucher:
                XywyApi.getPlusGet(plusId, voucherCallback, DatabaseRequestType.Booking_Detail);
                break;
            case R.id.Lback:
                this.finish();
                break;
            case R.id.reload:
                loadData();
                break;
        }
    }

    /**
     * Hides the content, the voucher button and the error panel, so none of them shows while a
     * request runs.
     */
    @Override
    public void showLoadingView() {
        super.showLoadingView();
        mDetailOrderVoucher.setVisibility(View.GONE);
        llContnet.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.GONE);
    }

    /**
     * The isFinishing guard stops a response that arrives after finish from changing views. The
     * title's right button becomes visible only here, after bindData has set its text.
     */
    @Override
    public void showSuccessView() {
        super.showSuccessView();
        if (!isFinishing()) {
            mDetailTitle.setRightBtnVisibility(View.VISIBLE);
            llContnet.setVisibility(View.VISIBLE);
            loadFailedView.setVisibility(View.GONE);
        }
    }

    /**
     * The icon and message are chosen from connectivity at the moment the error is shown: online
     * means the load failed, offline means there is no network.
     */
    @Override
    public void showErrorView() {
        super.showErrorView();
        if (!isFinishing()) {
            llContnet.setVisibility(View.GONE);
            TextView loadFailedText = (TextView) loadFailedView.findViewById(R.id.load_failed_text);
            ImageView loadFailedImageview = (ImageView) loadFailedView.findViewById(R.id.load_failed_imageview);
            if (WebCookieUtil.isNetworkConnected(this)) {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            } else {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            }
            loadFailedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the views from fastDetails in mode 0 or bookingDetail in mode 1. The callbacks call it
     * after storing an entity and again after changing its state locally. It sets the state label
     * and icon, may set cancelFlag to 1, controls the hint, reminder and voucher visibility, and
     * then updates the right button's text. Nothing changes when the entity's data is null.
     */
    public void bindData() {
        switch (detailMode) {
            case 0:
                FastDetailsEntity.DataEntity data = fastDetails.getData();
                if(data != null) {
                    mDetailDoctorOrderId.setText(data.getNplus_id());
                    // The area is the province and city joined by a space. An empty department
                    // shows a placeholder instead.
                    detailTreatmentArea.setText(data.getProvince() + " " + data.getCity());
                    if(TextUtils.isEmpty(data.getSpeciality2_name())) {
                        detailDepart.setText("无");
                    } else {
                        detailDepart.setText(data.getSpeciality2_name());
                    }
                    detailIll.setText(data.getIll());
                    mDetailOrderUsernbame.setText(data.getUser_name());
                    // The ID card number and phone go through StringUtil.mask with the arguments
                    // 2, 4 and 3, 3 respectively. Mode 1 uses the same pairs.
                    mDetailOrderIdcard.setText(StringUtil.mask(2, 4, data.getIdCard()));
                    mDetailOrderPhone.setText(StringUtil.mask(3, 3, data.getPhone()));
                    String state = data.getState();
                    // Only states 1, 3 and 4 are handled in this mode. Any other state leaves the
                    // label, icon and time field as they were.
                    switch (state) {
                        case "1":
                            mDetailStateTv.setText("等待审核");
                            mDetailStateImg.setBackgroundResource(R.drawable.dd_img);
                            if (!TextUtils.isEmpty(data.getStart_time()) && !TextUtils.isEmpty(data.getEnd_time())) {
                                // The start and end times are in seconds, so multiplying by 1000L
                                // gives milliseconds: "86400" becomes 86400000 before it is
                                // formatted as a year-month-day date. Long.valueOf throws if the
                                // text is not a number.
                                String start_time = DateUtils2.formatDate("yyyy年MM月dd日", Long.valueOf(data.getStart_time()) * 1000L);
                                String end_time = DateUtils2.formatDate("yyyy年MM月dd日", Long.valueOf(data.getEnd_time()) * 1000L);
                                mDetailDoctorTime.setText(start_time + "-" + end_time);
                            } else {
                                // When either time is empty, the time field shows the state's
                                // wording instead of a date range.
                                mDetailDoctorTime.setText("待审核");
                            }
                            break;
                        case "3":
                            mDetailStateTv.setText("审核未通过");
                            mDetailStateImg.setBackgroundResource(R.drawable.qx_img);
                            // States 3 and 4 are closed, so the right button switches to
                            // contacting customer service.
                            cancelFlag = 1;
                            if (!TextUtils.isEmpty(data.getStart_time()) && !TextUtils.isEmpty(data.getEnd_time())) {
                                String start_time = DateUtils2.formatDate("yyyy年MM月dd日", Long.valueOf(data.getStart_time()) * 1000L);
                                String end_time = DateUtils2.formatDate("yyyy年MM月dd日", Long.valueOf(data.getEnd_time()) * 1000L);
                                mDetailDoctorTime.setText(start_time + "-" + end_time);
                            } else {
                                mDetailDoctorTime.setText("审核未通过");
                            }
                            break;
                        case "4":                       //预约已取消
                            mDetailStateTv.setText("预约已取消");
                            mDetailStateImg.setBackgroundResource(R.drawable.qx_img);
                            cancelFlag = 1;
                            if (!TextUtils.isEmpty(data.getStart_time()) && !TextUtils.isEmpty(data.getEnd_time())) {
                                String start_time = DateUtils2.formatDate("yyyy年MM月dd日", Long.valueOf(data.getStart_time()) * 1000L);
                                String end_time = DateUtils2.formatDate("yyyy年MM月dd日", Long.valueOf(data.getEnd_time()) * 1000L);
                                mDetailDoctorTime.setText(start_time + "-" + end_time);
                            } else {
                                mDetailDoctorTime.setText("已取消");
                            }
                            break;
                    }

                    // Fast-referral orders never show the cancellation hint, the claim reminder or
                    // the voucher button.
                    detailHint.setVisibility(View.GONE);
                    mDetailOrderRemind.setVisibility(View.GONE);
                    mDetailOrderVoucher.setVisibility(View.GONE);

                    // Must come after the switch so the text reflects any cancelFlag change made
                    // above.
                    updateRightButton();
                }
                break;
            case 1:
                BookingDetailEntity.DataEntity data1 = bookingDetail.getData();
                if(data1 != null) {
                    mDetailDoctorOrderId.setText(data1.getPlus_id());    //订单号
                    detailTreatmentArea.setText(data1.getProvince() + " " + data1.getCity());
                    // Unlike mode 0, the time field shows the server's todate text exactly as
                    // received.
                    mDetailDoctorTime.setText(data1.getTodate());
                    if(TextUtils.isEmpty(data1.getDepart())) {
                        detailDepart.setText("无");
                    } else {
                        detailDepart.setText(data1.getDepart());
                    }
                    detailIll.setText(data1.getIll());
                    mDetailOrderUsernbame.setText(data1.getUname());
                    mDetailOrderPhone.setText(StringUtil.mask(3, 3, data1.getMovephone()));    //手机
                    mDetailOrderIdcard.setText(StringUtil.mask(2, 4, data1.getPapersnum()));   //证件号
                    String state = data1.getState();
                    // voucherFlag stays true for states 1 and 2 and for any unlisted state. States
                    // 3, 4 and 10 set it to false and also set cancelFlag.
                    boolean voucherFlag = true;
                    switch (state) {
                        case "1":               //待审核
                            mDetailStateTv.setText("等待审核");
                            mDetailStateImg.setBackgroundResource(R.drawable.dd_img);
                            break;
                        case "2":
                            mDetailStateTv.setText("等待就诊");
                            mDetailStateImg.setBackgroundResource(R.drawable.dd_img);
                            break;
                        case "3":
                            mDetailStateTv.setText("审核未通过");
                            mDetailStateImg.setBackgroundResource(R.drawable.qx_img);
                            cancelFlag = 1;
                            voucherFlag = false;
                            break;
                        case "4":
                            mDetailStateTv.setText("预约已取消");
                            mDetailStateImg.setBackgroundResource(R.drawable.qx_img);
                            cancelFlag = 1;
                            voucherFlag = false;
                            break;
                        case "10":              //就诊结束
                            mDetailStateTv.setText("就诊结束");
                            mDetailStateImg.setBackgroundResource(R.drawable.dd_img);
                            cancelFlag = 1;
                            voucherFlag = false;
                            break;
                    }
                    if(voucherFlag) {                //不在审核未通过、预约已取消和就诊结束的状态之中
                        // is_get decides the voucher area. "1" shows the hint, the reminder and an
                        // active button. "2" shows only the hint. "3" and "4" show all three, with
                        // the button greyed and not clickable. Any other value leaves visibility
                        // as it was.
                        switch (data1.getIs_get()) {
                            case "1":
                                detailHint.setVisibility(View.VISIBLE);
                                mDetailOrderRemind.setVisibility(View.VISIBLE);
                                mDetailOrderVoucher.setVisibility(View.VISIBLE);
                                break;
                            case "2":
                                detailHint.setVisibility(View.VISIBLE);
                                mDetailOrderRemind.setVisibility(View.GONE);
                                mDetailOrderVoucher.setVisibility(View.GONE);
                                break;
                            case "3":
                            case "4":
                                detailHint.setVisibility(View.VISIBLE);
                                mDetailOrderRemind.setVisibility(View.VISIBLE);
                                mDetailOrderVoucher.setVisibility(View.VISIBLE);
                                mDetailOrderVoucher.setTextColor(getResources().getColor(R.color.grey));
                                mDetailOrderVoucher.setClickable(false);
                                break;
                        }
                    } else {
                        detailHint.setVisibility(View.GONE);
                        mDetailOrderRemind.setVisibility(View.GONE);
                        mDetailOrderVoucher.setVisibility(View.GONE);
                    }

                    updateRightButton();

                    // The reminder is rebuilt on every bind, with can_get_date formatted by
                    // DateUtil.formatDateTime, even when the reminder is hidden.
                    setRemindText(DateUtil.formatDateTime(data1.getCan_get_date()));
                }
                break;
        }
    }

    /**
     * Sets only the label. The click handler in initData reads cancelFlag on its own, so the label
     * and the action agree only if this runs after every change to cancelFlag.
     */
    public void updateRightButton() {
        if(cancelFlag == 0) {
            mDetailTitle.setRightBtnText("取消预约");
        } else {
            mDetailTitle.setRightBtnText("联系客服");
        }
    }

    /**
     * Builds two HTML strings from font color tags and renders them with Html.fromHtml. The hint
     * is grey with its "at least one day ahead" part in red. The reminder puts the given time in
     * red between grey text.
     */
    public void setRemindText(String time) {
        StringBuffer remindBuffer = new StringBuffer();
        remindBuffer.append("<font color='#999999';>")
                .append("如果不能就诊，请")
                .append("</font>")
                .append("<font color='#f55c5b'>")
                .append("至少提前一天")
                .append("</font>")
                .append("<font color='#999999';>")
                .append("取消预约")
                .append("</font>");
        detailHint.setText(Html.fromHtml(remindBuffer.toString()));
        StringBuffer buffer = new StringBuffer();
        buffer.append("<font color='#666666';>")
                .append("温馨提示：请您在")
                .append("</font>")
                .append("<font color='#f55c5b'>")
                .append(time)
                .append("</font>")
                .append("<font color='#666666';>")
                .append("期间，点击此处“领取转诊凭证”按钮，获取短信凭证，在指定地点领取转诊单就诊")
                .append("</font>");
        mDetailOrderRemind.setText(Html.fromHtml(buffer.toString()));
    }

    /**
     * Launches through the fragment's startActivityForResult with request code 1, so the result
     * 1000 set by the cancel or voucher callbacks goes to that fragment. The position travels as
     * text, so 3 becomes "3".
     */
    public static void start(Activity activity, FastReferralFragment fragment,
                             String plus_id, String nplus_id, int position) {
        Intent intent = new Intent(activity, FastReferralDetailActivity.class);
        intent.putExtra("plus_id", plus_id);
        intent.putExtra("nplus_id", nplus_id);
        intent.putExtra("position", position + "");

        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Handles the fast-detail response. On success it stores the entity, binds it and shows the
     * content. A failed check with code 10377 whose entity carries data means the order must be
     * read as a booking. In that case it takes that plus_id, switches detailMode to 1 and chains a
     * booking-detail request, leaving the loading view up until that answer arrives. Any other
     * failure shows the error view.
     */
    class FastDetailsCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            if (!RequestHelper.checkResponse(FastReferralDetailActivity.this, baseData, false)) {
                if(baseData.getCode() == 10377) {
                    FastDetailsEntity bookingDetailEntity = (FastDetailsEntity) baseData.getData();
                    if(bookingDetailEntity != null && bookingDetailEntity.getData() != null) {
                        plusId = bookingDetailEntity.getData().getPlus_id();
                        detailMode = 1;
                        if(bookingDetailCallback == null) {
                            bookingDetailCallback = new BookingDetailCallback();
                        }
                        XywyApi.getBookingDetail(plusId, nplusId, bookingDetailCallback, false);
                    } else {
                        showErrorView();
                    }
                } else {
                    showErrorView();
                }
            } else {
                FastDetailsEntity bookingDetailEntity = (FastDetailsEntity) baseData.getData();
                fastDetails = bookingDetailEntity;
                bindData();
                showSuccessView();
            }
        }

    }

    /**
     * Success needs both a passing check and an entity code of 10000. It then shows a toast, sets
     * result 1000 with isChange "1000" and the position, marks the cached order as state "4" and
     * rebinds. The rebind hides the voucher area and turns the right button into customer service.
     * A failing check shows a toast unless baseData reports itself as intermediate.
     */
    class CancelBookingCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            if (baseData != null) {
                if (RequestHelper.checkResponse(FastReferralDetailActivity.this, baseData, false)) {
                    BookingDetailPlusGetEntity bookingDetailEntity = (BookingDetailPlusGetEntity) baseData.getData();
                    if(bookingDetailEntity != null && bookingDetailEntity.getCode() == 10000) {
                        showToast("成功取消预约");
                        Intent intent = new Intent();
                        intent.putExtra("isChange", "1000");
                        intent.putExtra("position", position);
                        // setResult only records the result; the activity stays open until the
                        // user leaves it.
                        FastReferralDetailActivity.this.setResult(1000, intent);
                        if(detailMode == 0) {
                            fastDetails.getData().setState("4");
                        } else {
                            bookingDetail.getData().setState("4");
                        }
                        bindData();
                    }
                } else {
                    if (!baseData.isIntermediate()) {
                        showToast("取消预约失败");
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as CancelBookingCallback, but with isChange "2000". In mode 1,
     * state becomes "2" and is_get becomes "2". bindData then shows the waiting-for-visit label,
     * keeps voucherFlag true, and takes the is_get "2" branch, which hides the reminder and the
     * voucher button but keeps the hint.
     */
    class VoucherCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            if (baseData != null) {
                if (RequestHelper.checkResponse(FastReferralDetailActivity.this, baseData, false)) {
                    BookingDetailPlusGetEntity bookingDetailEntity = (BookingDetailPlusGetEntity) baseData.getData();
                    if(bookingDetailEntity != null && bookingDetailEntity.getCode() == 10000) {
                        showToast("转诊凭证领取成功");
                        Intent intent = new Intent();
                        intent.putExtra("isChange", "2000");
                        intent.putExtra("position", position);
                        FastReferralDetailActivity.this.setResult(1000, intent);
                        if(detailMode == 0) {
                            fastDetails.getData().setState("2");
                        } else {
                            bookingDetail.getData().setState("2");
                            bookingDetail.getData().setIs_get("2");
                        }
                        bindData();
                    }
                } else {
                    if (!baseData.isIntermediate()) {
                        showToast("转诊凭证领取失败，请稍后重试");
                    }
                }
            }
        }
    }

    /**
     * Stores the booking entity, binds it and shows the content when checkResponse passes;
     * otherwise it shows the error view. It is reached from loadData in mode 1 or chained from
     * FastDetailsCallback.
     */
    class BookingDetailCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData baseData) {
            if (!RequestHelper.checkResponse(FastReferralDetailActivity.this, baseData, false)) {
                showErrorView();
            } else {
                BookingDetailEntity bookingDetailEntity = (BookingDetailEntity) baseData.getData();
                bookingDetail = bookingDetailEntity;
                bindData();
                showSuccessView();
            }
        }

    }

}
