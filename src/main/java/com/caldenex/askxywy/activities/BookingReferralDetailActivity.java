/*
 * Shows one referral booking's details, loaded from the server by the id passed in the starting
 * intent, and lets the user claim a pickup voucher or cancel the booking. onCreate binds the
 * views, reads plus_id and position in initView, then calls loadBookingDetail. That request's
 * callback either fills the screen in showBookingDetail or swaps to the load-failed panel, and the
 * reload button repeats it. The voucher and cancel requests follow the same callback pattern, and
 * on success each sets a result carrying an isChange code and the list position for the fragment
 * that launched it through start. plusId must be set before any request; otherwise each request
 * path only shows a toast.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.fragments.BookingReferralFragment;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.BookingDetailEntity;
import com.caldenex.askxywy.model.entity.BookingDetailPlusGetEntity;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

/*
    预约转诊详情页
 */
public class BookingReferralDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Every field below is filled by ButterKnife.bind in onCreate from the layout
     * activity_bookingdetail and set to null in onDestroy, so they are usable only between those
     * two points.
     */
    @Bind(R.id.detail_state_img)
    ImageView detailStateImg;
    @Bind(R.id.detail_state_tv)
    TextView detailStateTv;
    @Bind(R.id.detail_order_num)
    TextView detailOrderNum;
    @Bind(R.id.detail_time)
    TextView detailTime;
    @Bind(R.id.detail_hospital)
    TextView detailHospital;
    @Bind(R.id.detail_departments)
    TextView detailDepartments;
    @Bind(R.id.detail_type)
    TextView detailType;
    @Bind(R.id.detail_position)
    TextView detailPosition;
    @Bind(R.id.detail_pingzheng)
    TextView detailPingzheng;
    @Bind(R.id.detail_address)
    TextView detailAddress;
    @Bind(R.id.detail_card_header)
    ImageView detailCardHeader;
    @Bind(R.id.detail_card_name)
    TextView detailCardName;
    @Bind(R.id.detail_card_position)
    TextView detailCardPosition;
    @Bind(R.id.detail_card_hospital)
    TextView detailCardHospital;
    @Bind(R.id.detail_card_department)
    TextView detailCardDepartment;
    @Bind(R.id.detail_card_speciality)
    TextView detailCardSpeciality;
    @Bind(R.id.detail_card_uname)
    TextView detailCardUname;
    @Bind(R.id.detail_card_phone)
    TextView detailCardPhone;
    @Bind(R.id.detail_card_id)
    TextView detailCardId;
    @Bind(R.id.colortv_detail)
    TextView colortv_detail;
    @Bind(R.id.booking_pz_get)
    TextView bookingPzGet;
    @Bind(R.id.title_back)
    ImageButton titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.cancel_booking_btn)
    TextView cancelBookingBtn;
    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;
    @Bind(R.id.detail_scrollview)
    ScrollView detailScrollview;


    /**
     * Booking id read from the plus_id extra. When it is null, every request method shows a
     * network toast instead of calling the server.
     */
    private String plusId;
    /**
     * Kept in the string form it was sent in (start writes "" + position, so 3 becomes "3") and
     * echoed back unchanged in the result intent.
     */
    private String position;//第几个

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookingdetail);
        // bind must run before initView, which sets text and listeners on the bound fields;
        // initView must in turn run before loadBookingDetail, because initView is what reads
        // plusId.
        ButterKnife.bind(this);
        initView();
        loadBookingDetail();
    }

    public void initView(){
        titleName.setText("订单详情");
        cancelBookingBtn.setOnClickListener(this);
        bookingPzGet.setOnClickListener(this);
        titleBack.setOnClickListener(this);
        // The reload button gets its own listener instead of going through onClick, and it reruns
        // the same detail request that onCreate starts.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadBookingDetail();
            }
        });

        Intent intent = getIntent();
        // With no intent, plusId and position stay null.
        if (intent != null){
            plusId = intent.getStringExtra("plus_id");
            position = intent.getStringExtra("position");

        }
    }

    //领取凭证时间提示
    public void showPickupTip(String time) {
        // The time is placed as-is inside a red font tag; grey (#666666) and red (#f65656) spans
        // alternate, so only the deadline, the time window and the button name stand out.
        colortv_detail.setText(Html.fromHtml("<font color='#666666';>如果不能就诊，请</font><font color='#f65656'>至少提前一天</font><font"
                + " color='#666666';>取消预约</font>"
                + "<br><font color='#666666';>"
                + "温馨提示：请您在</font><font color='#f65656'>" + time + "</font><font color='#666666';>期间，"
                + "点击此处“</font><font color='#f65656'>领取预约挂号凭证</font><font color='#666666';>”"
                + "按钮，获取短信凭证，在指定地点领取转诊单就诊</font>"));
    }

    //取消预约成功
    public void onCancelSuccess(Object o){
        // Hides the cancel button at once, because showBookingDetail only ever makes it visible
        // (for states 1 and 2) and never hides it; the reload then redraws the state line.
        showToast("成功取消预约");
        cancelBookingBtn.setVisibility(View.GONE);
        loadBookingDetail();

        // Result code 1000 with isChange "1000" marks a cancellation. onGetPlusSuccess uses the
        // same result code with isChange "2000", so a receiver must read the extra, not the code,
        // to tell the two apart.
        Intent intent = new Intent();
        intent.putExtra("isChange", "1000");
        intent.putExtra("position", position);
        BookingReferralDetailActivity.this.setResult(1000,intent);

    }

    //取消预约失败
    public void onCancelFailed(Object o){
        // Closes any loading dialog, and through showToastWithNetworkCheck shows a connectivity
        // hint instead of the failure text when the device is offline.
        dismissLoadingDialog2();
        showToastWithNetworkCheck("取消预约失败，请稍后重试");
    }

    /**
     * Reached only from the confirm button of the dialog built in onClick.
     */
    public void cancelBooking(){
        if (plusId != null) {
            XywyApi.cancelPlus(plusId, new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    if (baseData != null) {
                        // A response that passes checkResponse but whose entity code is not 10000
                        // causes no UI change. A failing response reports failure only when it is
                        // not marked intermediate.
                        if (RequestHelper.checkResponse(BookingReferralDetailActivity.this, baseData,false)) {
                            BookingDetailPlusGetEntity cancelEntity = (BookingDetailPlusGetEntity) baseData.getData();
                            if (cancelEntity.getCode() == 10000) {
                                onCancelSuccess(cancelEntity);
                            }
                        }else{
                            if (!baseData.isIntermediate()) {
                                onCancelFailed("");
                            }
                        }
                    }
                }
            }, DatabaseRequestType.Booking_Detail);

        }else {
            showToast("网络连接异常");
        }
    }

    //获取预约挂号成功
    public void onGetPlusSuccess(Object o){
        showToast("预约挂号领取成功");
        // Disabled and dimmed to 0.2, like the "3" state in showBookingDetail, so a second claim
        // cannot be sent until the detail is reloaded.
        bookingPzGet.setClickable(false);
        bookingPzGet.setAlpha(0.2f);
        Intent intent = new Intent();
        intent.putExtra("isChange", "2000");
        intent.putExtra("position", position);
        BookingReferralDetailActivity.this.setResult(1000,intent);
    }

    //获取预约领取失败
    public void onGetPlusFailed(String message){
        // The message argument is ignored; the fixed text, or the offline hint, is always shown.
        dismissLoadingDialog2();
        showToastWithNetworkCheck("预约挂号领取失败");
    }

    /**
     * Called directly when bookingPzGet is tapped, with no confirmation dialog, unlike cancelling;
     * code 10000 is the only value treated as success.
     */
    public void requestGetPlus() {
        if (plusId != null) {
            XywyApi.getPlusGet(plusId, new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    if (baseData != null) {
                        if (RequestHelper.checkResponse(BookingReferralDetailActivity.this, baseData,false)) {
                            BookingDetailPlusGetEntity getEntity = (BookingDetailPlusGetEntity) baseData.getData();
                            if (getEntity.getCode() == 10000) {
                                onGetPlusSuccess(getEntity);
                            }
                        }else{
                            if (!baseData.isIntermediate()) {
                                onGetPlusFailed("");
                            }
                        }
                    }
                }
            }, DatabaseRequestType.Booking_Detail);
        }else {
            showToast("网络连接异常");
        }
    }

    /**
     * Called only with a BookingDetailEntity whose code was 10000. It hides the failure panel,
     * shows the scroll view, then fills every field from the nested data entity.
     */
    public void showBookingDetail(Object o){
        dismissLoadingDialog2();
        loadFailedView.setVisibility(View.GONE);
        detailScrollview.setVisibility(View.VISIBLE);
        BookingDetailEntity.DataEntity entity = ((BookingDetailEntity) o).getData();
        // is_get decides the voucher button: "1" shows it enabled at full opacity, "3" shows it
        // disabled at 0.2 alpha, and any other value, null included, hides it.
        if ("1".equals(entity.getIs_get())) {
            bookingPzGet.setVisibility(View.VISIBLE);
            bookingPzGet.setClickable(true);
            bookingPzGet.setAlpha(1f);
        }else if ("3".equals(entity.getIs_get())){
            bookingPzGet.setVisibility(View.VISIBLE);
            bookingPzGet.setClickable(false);
            bookingPzGet.setAlpha(0.2f);
        } else {
            bookingPzGet.setVisibility(View.GONE);
        }
        //预约状态，1等待审核，2等待就诊，4预约取消，5成功就诊，10就诊结束
        if ("1".equals(entity.getState())) {
            detailStateTv.setText("等待审核");
            detailStateImg.setBackgroundResource(R.drawable.dd_img);
            showPickupTip(DateUtil.formatDateTime(entity.getCan_get_date()));
            cancelBookingBtn.setVisibility(View.VISIBLE);
        } else if ("2".equals(entity.getState())) {
            detailStateTv.setText("等待就诊");
            detailStateImg.setBackgroundResource(R.drawable.dd_img);
            cancelBookingBtn.setVisibility(View.VISIBLE);
        }else if ("5".equals(entity.getState())) {
            detailStateTv.setText("成功就诊");
            detailStateImg.setBackgroundResource(R.drawable.cg_img);
        }else if ("4".equals(entity.getState())) {
            detailStateTv.setText("预约已取消");
            detailStateImg.setBackgroundResource(R.drawable.qx_img);
        } else if ("10".equals(entity.getState())) {
            detailStateTv.setText("就诊结束");
            detailStateImg.setBackgroundResource(R.drawable.dd_img);
        }else{
            detailStateTv.setText("预约已取消");
            detailStateImg.setBackgroundResource(R.drawable.qx_img);
        }
        detailOrderNum.setText(entity.getPlus_id());
        detailTime.setText(entity.getTodate());
        detailHospital.setText(entity.getHopital());
        detailDepartments.setText(entity.getDepart());
        detailType.setText(entity.getPlus_type());//就诊方式
        // Name and title are joined with two spaces, so expert A with title B shows as "A  B".
        detailPosition.setText(entity.getExpert() + "  " + entity.getTitle());//专家及职称
        detailPingzheng.setText(entity.getAddress());//取证地点
        detailAddress.setText(entity.getHospital_address());//医院地址
        ImageDisplayHelper.getInstance().displayFamilyHeader(entity.getExpert_pic(), detailCardHeader);
        detailCardName.setText(entity.getExpert());//专家姓名
        detailCardPosition.setText(entity.getTitle());//专家头衔
        detailCardHospital.setText(entity.getHopital());//医院
        detailCardDepartment.setText(entity.getDepart());//科室
        // The prefix is always added, so by Java string concatenation a null goodat shows as the
        // prefix followed by "null".
        detailCardSpeciality.setText("擅长：" + entity.getGoodat());//专长
        detailCardUname.setText(entity.getUname());//预约姓名
        detailCardPhone.setText(entity.getMovephone());//手机号
        detailCardId.setText(entity.getPapersnum());//身份证


    }

    /**
     * Used on first open, by the reload button and after a successful cancel. Success shows the
     * detail, a non-intermediate failure shows the load-failed panel, and a null plusId only shows
     * a toast.
     */
    public void loadBookingDetail() {

        if (plusId != null) {
            XywyApi.getPlusDetail(plusId, new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    if (baseData != null) {
                        if (RequestHelper.checkResponse(BookingReferralDetailActivity.this, baseData,false)) {
                            BookingDetailEntity detailEntity = (BookingDetailEntity) baseData.getData();
                            if (detailEntity.getCode() == 10000) {
                                showBookingDetail(detailEntity);
                            }
                        }else{
                            if (!baseData.isIntermediate()) {
                                showLoadFailed();
                            }
                        }
                    }
                }
            }, DatabaseRequestType.Booking_Detail);

        }else {
            showToast("网络连接异常");
        }
    }

    /**
     * loadingDialog comes from BaseActivity; cancel is skipped when it was never created.
     */
    public void dismissLoadingDialog2 () {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Swaps the scroll view for the failure panel, whose reload button calls loadBookingDetail
     * again; showBookingDetail does the reverse swap.
     */
    public void showLoadFailed() {
        detailScrollview.setVisibility(View.GONE);
        loadFailedView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, then requests are cancelled by the three
        // DatabaseRequestType tags.
        ButterKnife.unbind(this);
        XywyApi.cancelRequest(DatabaseRequestType.Booking_Detail);
        XywyApi.cancelRequest(DatabaseRequestType.BookingDetail_Getplus);
        XywyApi.cancelRequest(DatabaseRequestType.Booking_Detail_Cancel);
    }

    /**
     * Overrides a BaseActivity hook and is left empty here.
     */
    @Override
    public void setStatistical() {

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three views that use this activity as listener: the
        // voucher button, the cancel button and the back button.
        switch (v.getId()){
            case R.id.booking_pz_get:
                requestGetPlus();
                //领取预约挂号凭证
                break;
            // Cancelling asks first; only the positive button calls cancelBooking, and the
            // negative one just closes the dialog.
            case R.id.cancel_booking_btn:
                //取消预约
                new AlertDialog.Builder(this)
                        .setMessage("您确定要取消预约吗？")
                        .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelBooking();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create().show();
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }

    public void showToastWithNetworkCheck(String content) {
        // Being offline takes priority: the network hint replaces the given text, so content is
        // shown only when connected.
        boolean isConnected = WebCookieUtil.isNetworkConnected(BookingReferralDetailActivity.this);
        if (!isConnected) {
            showToast("检查网络连接设置");
        } else {
            showToast(content);
        }
    }

    /**
     * Launches through the fragment, not the activity, so the result for request code 1 is
     * delivered to the fragment's onActivityResult; the activity argument only supplies the
     * context for the intent. position is turned into a string here, so 5 becomes "5", and
     * initView reads it back in that form.
     */
    public static void start(Activity activity, BookingReferralFragment fragment, String plus_id, int position) {
        final Intent starter = new Intent(activity, BookingReferralDetailActivity.class);
        starter.putExtra("plus_id", plus_id);
        starter.putExtra("position", "" + position);
        fragment.startActivityForResult(starter,1);
    }

}
