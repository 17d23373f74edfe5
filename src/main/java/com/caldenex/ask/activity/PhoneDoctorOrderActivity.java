/*
 * Shows the details of one phone-doctor order, with actions to pay for it or open the doctor's
 * profile. onCreate reads the title, photo URL, discount flag and discount text from the launching
 * extras, records the screen width, and creates an empty PhoneOrderDetail. It then binds the
 * views, shows the loading view in place of the content and starts GetOrderInfoTask. The click
 * handler reruns that task for retry, passes the order to AppConfig.startPay, or opens
 * PhoneDoctorDetailsActivity for the order's doctor. Pause and resume only report to the
 * statistics service.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.model.PhoneOrderDetail;
import com.caldenex.ask.util.AppConfig;
import com.caldenex.ask.util.AppState;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CircleImageView;

/**
 * 电话医生订单详情
 */
public class PhoneDoctorOrderActivity extends Activity implements View.OnClickListener {
    CircleImageView avatarView;
    TextView hintView;
    TextView doctorNameView, departmentView, doctorTitleView, hospitalView, priceView, timeView, orderIdView, dateView;
    TextView statusView, phoneView, feeView, discountView, payButton, detailButton;
    RelativeLayout contentLayout;
    ScrollView contentScroll;
    PhoneOrderDetail model;
    /**
     * Shared AppConfig instance, used here only to start payment.
     */
    AppConfig shareHelper = AppConfig.getInstance();
    String discountText;
    boolean discounted;
    DisplayImageOptions displayOptions;
    private int screenWidth;
    View retryButton, loadingView;
    String photoUrl, orderTitle;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.llRetry:
            loadingView.setVisibility(View.VISIBLE);
            // Restores the same visibility state onCreate sets up before the first load: loading
            // shown, retry and content hidden.
            retryButton.setVisibility(View.GONE);
            contentScroll.setVisibility(View.GONE);
            new GetOrderInfoTask(this).execute("");
            break;
        case R.id.btnPay:
            // The raw order status is converted through AppState.convertStatus before being handed
            // to the payment flow; the second argument is passed as an empty string.
            shareHelper.startPay(this, model.getOrderId(), "", model.getTitle(), AppState.convertStatus(model.getStatus()));
            break;
        case R.id.btnDetail:
            Intent intent = new Intent(this, PhoneDoctorDetailsActivity.class);
            Bundle bundle = new Bundle();
            // "did" is the key the doctor details screen reads its doctor id from, so the two must
            // stay in step.
            bundle.putString("did", model.getDoctorId());
            intent.putExtras(bundle);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_doctor_order);

        new TitleBar(this, R.id.title, "");
        new BackButtonBinder(this, R.id.btnTitleBack);

        // The screen must be launched with extras: getExtras returns null otherwise, and the reads
        // below would throw NullPointerException.
        Bundle extras = getIntent().getExtras();
        orderTitle = extras.getString("");
        photoUrl = extras.getString("photoUrl");
        discounted = extras.getBoolean("isDiscount");
        discountText = extras.getString("discount");

        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // The model is created before the load starts, so the click handlers can read it even if
        // loading has not finished.
        model = new PhoneOrderDetail(this);
        avatarView = (CircleImageView) findViewById(R.id.ivDoctor);
        hintView = (TextView) findViewById(R.id.tvOrderType);
        doctorNameView = (TextView) findViewById(R.id.tvDoctorName);
        departmentView = (TextView) findViewById(R.id.tvDoctorDepartment);
        doctorTitleView = (TextView) findViewById(R.id.tvDoctorTitle);
        hospitalView = (TextView) findViewById(R.id.tvHospital);
        priceView = (TextView) findViewById(R.id.tvPrice);
        timeView = (TextView) findViewById(R.id.tvTime);
        orderIdView = (TextView) findViewById(R.id.tvOrderID);
        dateView = (TextView) findViewById(R.id.tvDate);
        statusView = (TextView) findViewById(R.id.tvStatus);
        discountView = (TextView) findViewById(R.id.tvDiscount);
        phoneView = (TextView) findViewById(R.id.tvPhone);
        feeView = (TextView) findViewById(R.id.tvFee);
        payButton = (TextView) findViewById(R.id.btnPay);
        detailButton = (TextView) findViewById(R.id.btnDetail);
        contentLayout = (RelativeLayout) findViewById(R.id.hllContent);
        contentScroll = (ScrollView) findViewById(R.id.scrollContent);
        retryButton = findViewById(R.id.llRetry);
        loadingView = findViewById(R.id.llLoading);

        payButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        displayOptions = new Builder().showImageOnLoading(R.drawable.defualt_article_picture).showImageForEmptyUri(R.drawable.defualt_article_picture)
                .showImageOnFail(R.drawable.defualt_article_picture).cacheInMemory(true).cacheOnDisc().build();

        // The content stays hidden until the order load changes visibility.
        loadingView.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
        new GetOrderInfoTask(this).execute("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
