/*
 * Displays one family-doctor order and lets the user pay for it, review the service or open the
 * doctor's details page. onCreate reads uid, orderId, photoUrl, comment and isDiscount from the
 * intent extras and binds the views. It then initialises the shared AppConfig payment helper with
 * this activity, hides the content behind the loading view and starts an OrderLoadTask. The click
 * handlers read doctor and order values from the FamilyDoctorInfo instance created here. onResume
 * and the Retry button both rerun the same show-loading, hide-content, start-task sequence;
 * onResume does so only when AppState.needRefreshOrder is set.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.data.FamilyDoctorInfo;
import com.caldenex.ask.util.AppConfig;
import com.caldenex.ask.util.AppState;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.PayResultListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CircleImageView;

import java.math.BigDecimal;

/**
 * 家庭医生订单详情
 */
public class FamilyDoctorOrderActivity extends Activity implements View.OnClickListener, PayResultListener {

    //支付助手
    private AppConfig payHelper = AppConfig.getInstance();

    private int screenWidth;

    String uid; //用户ID
    String orderId, photoUrl, orderComment; //订单号,头像路径
    boolean isDiscount;
    FamilyDoctorInfo orderDataManager;
    //头像
    CircleImageView doctorAvatar;

    TextView statusText, doctorNameText, departmentText, dateText, priceText, payText,
            discountText, timeText, orderNumberText, remarkText, patientNameText, phoneText, addressText,
            payButton, detailButton;

    //评论 优惠  详情布局
    LinearLayout commentLayout, discountLayout, detailLayout;
    //头部布局
    RelativeLayout headerLayout;
    //内容页
    ScrollView contentView;
    //重试按钮
    private View retryButton;
    View loadingView;

    /**
     * Adds two decimal strings exactly with BigDecimal and only then converts to double. So "0.1"
     * and "0.2" give 0.3, not the 0.30000000000000004 that adding the doubles directly gives. A
     * string that is not a valid number throws NumberFormatException, and null throws
     * NullPointerException.
     */
    public static double sumAmounts(String sz1, String sz2) {
        return (new BigDecimal(sz1).add(new BigDecimal(sz2))).doubleValue();
    }

    //设置图片展示参数
    DisplayImageOptions imageOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_doctor_order);
        new TitleBar(this, R.id.TitleBar, "订单详情");
        new BackButtonBinder(this, R.id.BackButton);
        //获取传入参数
        Bundle bundle = getIntent().getExtras();
        uid = bundle.getString("uid");
        orderId = bundle.getString("orderId");
        photoUrl = bundle.getString("photoUrl");
        // The comment extra is stored in the static AppState.comment, not in an instance field, so
        // it outlives this activity.
        AppState.comment = bundle.getString("comment");
        isDiscount = bundle.getBoolean("isDiscount");
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        orderDataManager = new FamilyDoctorInfo(this);
        doctorAvatar = (CircleImageView) findViewById(R.id.DoctorAvatarImageView);
        statusText = (TextView) findViewById(R.id.OrderStatusTextView);
        doctorNameText = (TextView) findViewById(R.id.DoctorNameTextView);
        departmentText = (TextView) findViewById(R.id.DepartmentTextView);
        dateText = (TextView) findViewById(R.id.VisitDateTextView);
        priceText = (TextView) findViewById(R.id.OrderPriceTextView);
        remarkText = (TextView) findViewById(R.id.OrderRemarkTextView);
        payText = (TextView) findViewById(R.id.PayAmountTextView);
        discountText = (TextView) findViewById(R.id.DiscountTextView);
        timeText = (TextView) findViewById(R.id.OrderTimeTextView);
        orderNumberText = (TextView) findViewById(R.id.OrderNumberTextView);
        patientNameText = (TextView) findViewById(R.id.PatientNameTextView);
        phoneText = (TextView) findViewById(R.id.PhoneTextView);
        addressText = (TextView) findViewById(R.id.AddressTextView);
        payButton = (TextView) findViewById(R.id.PayTextView);
        detailButton = (TextView) findViewById(R.id.VisitDetailTextView);
        commentLayout = (LinearLayout) findViewById(R.id.CommentLayout);
        discountLayout = (LinearLayout) findViewById(R.id.DiscountLayout);
        detailLayout = (LinearLayout) findViewById(R.id.VisitDetailLayout);
        headerLayout = (RelativeLayout) findViewById(R.id.HeaderLayout);
        contentView = (ScrollView) findViewById(R.id.OrderDetailScrollView);
        retryButton = findViewById(R.id.Retry);
        loadingView = findViewById(R.id.LoadingView);
        //支付助手
        payHelper.init(this);
        commentLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // A loading image, an empty URI and a failed load all show icon_default; loaded images are
        // cached in memory and on disc.
        imageOptions = new Builder().showImageOnLoading(R.drawable.icon_default)
                .showImageForEmptyUri(R.drawable.icon_default).showImageOnFail(R.drawable.icon_default).cacheInMemory(true).cacheOnDisc().build();
        // The content stays hidden behind the loading view until OrderLoadTask runs.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        new OrderLoadTask(this).execute("");
    }


    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Retry:
                // The Retry button itself is hidden while the new load runs, along with the
                // content, so it cannot start a second task at the same time.
                loadingView.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);
                new OrderLoadTask(this).execute("");
                break;
            case R.id.CommentLayout: // 服务评价
                Intent intent = new Intent(this, CommentActivity.class);
                Bundle extras = new Bundle();
                // The review screen receives the doctor's name and id and the order id, all read
                // from the loaded order data.
                extras.putString("name", orderDataManager.getDoctorName());
                extras.putString("docId", orderDataManager.getDoctorId());
                extras.putString("orderId", orderDataManager.getOrderId());
                intent.putExtras(extras);
                startActivity(intent);
                break;
            case R.id.VisitDetailTextView: // 查看医生详情
                intent = new Intent(this, FamilyDoctorDetailsActivity.class);
                extras = new Bundle();
                // The doctor id must be a plain decimal integer string, for example "1024" gives
                // 1024; anything else, including null or "", throws NumberFormatException.
                extras.putInt("id", Integer.parseInt(orderDataManager.getDoctorId()));
                intent.putExtras(extras);
                startActivity(intent);
                break;
            case R.id.PayTextView:  //付款
                StatService.onEvent(this, "MyOrderActivity", "待付款-家庭医生-订单详情付款");
                // Passes this activity, the order price, the fixed subject "家庭医生", the doctor's
                // name and orderComment to the payment helper.
                payHelper.pay(FamilyDoctorOrderActivity.this, orderDataManager.getPrice(), "家庭医生", orderDataManager.getDoctorName(), orderComment);
                break;
            default:
                break;
        }
    }

    //暂停向统计返回数据
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The static flag is cleared only after the reload has been started, so one resume with
        // the flag set triggers exactly one reload.
        if (AppState.needRefreshOrder) {
            //刷新界面
            loadingView.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            new OrderLoadTask(this).execute("");
            AppState.needRefreshOrder = false;
        }
    }



    @Override
    public final void onPayResult(int errorCode, String errorString) {
    }

}
